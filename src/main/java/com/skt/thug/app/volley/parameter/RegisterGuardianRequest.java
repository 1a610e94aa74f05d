package com.skt.thug.app.volley.parameter;

/**
 * Register the guardian with the code sent to the guardian's phone (its number encrypted with the request's time).
 */
public class RegisterGuardianRequest {
    public String authCode;
    public String guardianPhoneNumber;
}
