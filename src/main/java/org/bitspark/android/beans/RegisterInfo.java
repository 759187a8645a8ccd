package org.bitspark.android.beans;

/** The portal's answer to a device register. */
public class RegisterInfo {
    public int code;
    public String user_name;
}
