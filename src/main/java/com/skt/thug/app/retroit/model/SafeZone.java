package com.skt.thug.app.retroit.model;

/**
 * Zone holder: coordinates kept as strings, int range and timing fields, and a SafeZonePK key.
 */
public class SafeZone {
    public String longitude;
    public String latitude;
    public String name;
    public int safezoneRange;
    public int dayOfWeek;
    public int radius;
    public int startTime;
    public int endTime;
    public SafeZonePK pk;
}
