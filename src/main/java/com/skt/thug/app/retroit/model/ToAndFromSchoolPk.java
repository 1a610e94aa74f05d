package com.skt.thug.app.retroit.model;

/**
 * Pair of childSeq and alarmSeq that forms ToAndFromSchool's key.
 */
public class ToAndFromSchoolPk {
    public long childSeq;
    public int alarmSeq;
}
