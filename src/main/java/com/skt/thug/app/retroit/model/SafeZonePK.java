package com.skt.thug.app.retroit.model;

/**
 * Pair of childSeq and safezoneSeq that forms SafeZone's key.
 */
public class SafeZonePK {
    public long childSeq;
    public int safezoneSeq;
}
