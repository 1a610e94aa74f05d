package com.skt.thug.app.volley.parameter;

/**
 * The registered guardian's phone number, encrypted with the response's time.
 */
public class RegisterGuardianResponse {
    public String certify;
}
