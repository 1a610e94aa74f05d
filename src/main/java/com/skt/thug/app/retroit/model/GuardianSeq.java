package com.skt.thug.app.retroit.model;

/**
 * Wraps a GuardianPK key with an active flag, a role and a creation time.
 */
public class GuardianSeq {
    public int active;
    public long createDttm;
    public GuardianPK guardianSeq;
    public int role;
}
