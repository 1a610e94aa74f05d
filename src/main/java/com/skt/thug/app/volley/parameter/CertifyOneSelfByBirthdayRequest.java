package com.skt.thug.app.volley.parameter;

/**
 * Self-certification by birthday: the phone number encrypted with the request's time, the birthday
 * as YYMMDD.
 */
public class CertifyOneSelfByBirthdayRequest {
    public String phoneNumber;
    public String birthDay;
}
