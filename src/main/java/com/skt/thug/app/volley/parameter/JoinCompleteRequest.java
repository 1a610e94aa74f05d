package com.skt.thug.app.volley.parameter;

/**
 * Body of the join-complete call: the legal guardian's phone number registered during setup.
 */
public class JoinCompleteRequest {
    public String legalGuardianPhoneNumber;
}
