package com.skt.thug.app.volley.parameter;

/**
 * The child's own location request to the guardian ("pick me up" sends requestType "Pickme"):
 * which guardian, whether the child's and the guardian's side both get the position, and whether
 * the request is active (1).
 */
public class ReqChildLocationRequest {
    public int guardianSeq;
    public boolean isChildrenSend;
    public boolean isGuardianSend;
    public String requestType;
    public int active;
}
