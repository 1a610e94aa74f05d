package com.skt.thug.app.volley.parameter;

/**
 * The certified phone number, encrypted with the response's time.
 */
public class CertifyOneSelfByBirthdayResponse {
    public String certify;
}
