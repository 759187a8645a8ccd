package org.bitspark.android.beans;

import java.io.Serializable;

import app.spark.ui.PrefKeys;

/** Something played (channel, programme, VOD), kept in the history queues of the disk cache. */
public class HistoryBean implements Serializable {
    /**
     * Enums are serialized by name, so renaming an ItemType constant breaks history already on
     * disk.
     */
    public PrefKeys.ItemType type;
    public int chid;
    public String subId;
    public String name;
    public String subTitle;
    public String address;
    public long lastPosition;
}
