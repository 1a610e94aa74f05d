/*
 * Holds one pushToken string, which stays null until it is assigned.
 */
package com.skt.thug.app.volley.parameter;

public class SetPushTokenRequest {
    public String pushToken;
}
