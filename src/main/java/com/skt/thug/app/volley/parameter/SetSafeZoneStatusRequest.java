package com.skt.thug.app.volley.parameter;

/**
 * A safe zone entered or left: safeZoneId is the zone's safezoneSeq on entry and "out" on leaving
 * (the values AppPrefs.getSafeZoneId keeps), with the position that set off the transition.
 */
public class SetSafeZoneStatusRequest {
    public int safezoneSeq;
    public String safeZoneId;
    public String latitude;
    public String longitude;
}
