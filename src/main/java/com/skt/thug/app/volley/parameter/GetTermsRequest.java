package com.skt.thug.app.volley.parameter;

/**
 * Asks for the agreements of one user type, their text in the given form.
 */
public class GetTermsRequest {
    public static final String HTML = "HTML";

    public String type;
    public String version;
}
