package com.skt.thug.app.volley.parameter;

/**
 * Query values common to the NEIS open API calls (school search, school meals): the service key,
 * the answer's format and the page asked for.
 */
public final class NeisParam {

    private NeisParam() { }

    /** The service key NEIS issues; empty, NEIS answers with its sample quota. */
    public static final String KEY = "";
    public static final String Type = "json";
    public static final int pIndex = 1;
    public static final int pSize = 100;
}
