/*
 * Pairs a child sequence with an alarm sequence; ToAndFromSchool holds one as pk.
 */
package com.skt.thug.app.volley.parameter.model;

public class ToAndFromSchoolPk {
    public long childSeq;

    public int alarmSeq;
}
