/*
 * Holds one enabled value, typed as an int rather than a boolean.
 */
package com.skt.thug.app.volley.parameter;

public class SetLockScreenEnabledRequest {
    public int enabled;
}
