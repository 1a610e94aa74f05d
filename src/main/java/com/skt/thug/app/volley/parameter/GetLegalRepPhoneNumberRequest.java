package com.skt.thug.app.volley.parameter;

/**
 * Ask for the legal representatives' phone numbers of this phone's child.
 */
public class GetLegalRepPhoneNumberRequest {
    public String phoneNumber;
    public String prodId;
}
