/*
 * Holds one flag, phoneNumberChanged, sent with a data sync call.
 */
package com.skt.thug.app.volley.parameter;

public class SyncDataRequest {
    public boolean phoneNumberChanged;
}
