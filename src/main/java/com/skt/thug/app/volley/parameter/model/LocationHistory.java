/*
 * Holds one serializable history entry whose type is one of the three int constants; viewType
 * starts at 0.
 */
package com.skt.thug.app.volley.parameter.model;

public class LocationHistory implements java.io.Serializable {
    public static final int TYPE_LOCATION = 1;
    public static final int SCHOOL_NOTIFICATION = 2;
    public static final int TYPE_SAFE_ZONE = 3;

    public String message;
    public String subMessage;
    public int type;
    public long time;
    public int viewType = 0;
}
