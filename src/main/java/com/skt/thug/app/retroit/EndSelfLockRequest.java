/*
 * Request body for ending a self lock, giving its start and end times as longs.
 */
package com.skt.thug.app.retroit;

public class EndSelfLockRequest {
    public long startTime;
    public long endTime;
}
