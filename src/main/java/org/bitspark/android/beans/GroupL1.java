package org.bitspark.android.beans;

import java.util.HashSet;

/** A top-level VOD group and the ids of the groups under it. */
public class GroupL1 {
    public int id;
    public String name;
    /**
     * A set, so a group id listed twice is kept only once.
     */
    public HashSet<Integer> groups;
}
