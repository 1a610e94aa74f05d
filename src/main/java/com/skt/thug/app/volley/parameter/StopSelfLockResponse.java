/*
 * Holds one boolean result and does not implement Serializable.
 */
package com.skt.thug.app.volley.parameter;

public class StopSelfLockResponse {
    public boolean result;
}
