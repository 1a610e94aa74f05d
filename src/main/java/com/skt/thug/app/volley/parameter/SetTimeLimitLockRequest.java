/*
 * Holds two ints, requestType and requestTime, each 0 until set.
 */
package com.skt.thug.app.volley.parameter;

public class SetTimeLimitLockRequest {
    public int requestType;
    public int requestTime;
}
