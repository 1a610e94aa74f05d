package com.skt.thug.app.retroit.model;

/**
 * Three int sequence fields that form the key nested in GuardianSeq.
 */
public class GuardianPK {
    public int childSeq;
    public int guardianSeq;
    public int guardianSeqMain;
}
