/*
 * Holds a code and message string, reached through NeisHeader.RESULT.
 */
package com.skt.thug.app.volley.parameter.model;

public class NeisResult {
    public String CODE;
    public String MESSAGE;
}
