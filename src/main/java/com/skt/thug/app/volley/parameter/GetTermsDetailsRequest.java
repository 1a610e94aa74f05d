package com.skt.thug.app.volley.parameter;

/**
 * Asks for the versions of one agreement's text.
 */
public class GetTermsDetailsRequest {
    public String type;
    public String messageId;
}
