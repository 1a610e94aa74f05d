/*
 * Wraps a single String value, which stays null until it is assigned.
 */
package com.skt.thug.app.volley.parameter;

public class StringResponse {
    public String value;
}
