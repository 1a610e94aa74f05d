/*
 * Holds one installed value, typed as an int rather than a boolean.
 */
package com.skt.thug.app.volley.parameter;

public class SetSelfCertiAppInstalledRequest {

    public int installed;
}
