/*
 * Describes one safe zone with coordinates kept as strings, radius, day and time range, keyed by a
 * SafeZonePK.
 */
package com.skt.thug.app.volley.parameter.model;

public class SafeZone {
    public int dayOfWeek;
    public int endTime;
    public String latitude;
    public String longitude;
    public String name;
    public SafeZonePK pk;
    public int radius;
    public int safezoneRange;
    public int startTime;
}
