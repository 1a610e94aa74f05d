/*
 * Holds one boolean result and does not implement Serializable.
 */
package com.skt.thug.app.volley.parameter;

public class SetSelfCertiAppInstalledResponse {
    public boolean result;
}
