/*
 * Pairs a NeisResult with a list count; both Neis info classes hold lists of it.
 */
package com.skt.thug.app.volley.parameter.model;

public class NeisHeader {

    public NeisResult RESULT;
    public int list_total_count;
}
