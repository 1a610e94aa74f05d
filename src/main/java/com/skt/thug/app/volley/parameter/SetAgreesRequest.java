package com.skt.thug.app.volley.parameter;

/**
 * The agreements the user accepted, their idx values joined by commas.
 */
public class SetAgreesRequest {
    public String type;
    public String agrees;
}
