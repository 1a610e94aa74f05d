/*
 * Holds three int sequence numbers, nested inside GuardianSeq as its guardianSeq field.
 */
package com.skt.thug.app.volley.parameter.model;

public class GuardianPK {
    public int childSeq;
    public int guardianSeq;
    public int guardianSeqMain;
}
