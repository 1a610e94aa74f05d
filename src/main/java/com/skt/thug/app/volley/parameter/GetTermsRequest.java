package com.skt.thug.app.volley.parameter;

/**
 * Body of getAgrees: whose agreements (type) and in which form their texts are wanted (version).
 */
public class GetTermsRequest {
    /** The form of the agreement texts the screens show: HTML for their WebViews. */
    public static final String HTML = "HTML";

    public String type;
    public String version;
}
