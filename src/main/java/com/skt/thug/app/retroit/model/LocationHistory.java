package com.skt.thug.app.retroit.model;

/**
 * One history entry with time, two messages and a type. The constants 1 to 3 are the type values
 * defined here.
 */
public class LocationHistory {
    public long time;
    public String message;
    public String subMessage;
    public int type;

    public static final int TYPE_LOCATION = 1;
    public static final int SCHOOL_NOTIFICATION = 2;
    public static final int TYPE_SAFE_ZONE = 3;

}
