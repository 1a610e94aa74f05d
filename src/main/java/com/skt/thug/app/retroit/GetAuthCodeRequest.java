/*
 * Request body carrying the guardian phone number for the sign-in auth code call.
 */
package com.skt.thug.app.retroit;

public class GetAuthCodeRequest {
    public String guardianPhoneNumber;
}
