package com.skt.thug.app.volley.parameter;

/**
 * Body of children/blockWalk: the child reports to its guardian that the safe-walk overlay was shown.
 */
public class SetBlockWalkRequest {
    public int guardianSeq;
    public String phoneNumber;
}
