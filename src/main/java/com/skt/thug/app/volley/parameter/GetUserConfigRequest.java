package com.skt.thug.app.volley.parameter;

/**
 * Asks for the user's configuration entries whose keys start with prefix; userType 1 is the
 * child.
 */
public class GetUserConfigRequest {
    public int userType;
    public String prefix;
}
