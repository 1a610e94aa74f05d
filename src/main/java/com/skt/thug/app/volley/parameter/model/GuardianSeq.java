/*
 * Wraps a GuardianPK with active, role and creation-time values.
 */
package com.skt.thug.app.volley.parameter.model;

public class GuardianSeq {

    public int active; //1 Active
    public long  createDttm; //현재시간millis
    public GuardianPK guardianSeq;
    public int role; //1보호자
}
