/*
 * Holds a startTime and an endTime as longs, with no ordering check.
 */
package com.skt.thug.app.volley.parameter;

public class SetSelfLockRequest {
    public long startTime;
    public long endTime;
}
