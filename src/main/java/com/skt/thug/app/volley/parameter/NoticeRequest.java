package com.skt.thug.app.volley.parameter;

/**
 * Body of the popup-notice call: the app's version code, so the server picks the notice for it.
 */
public class NoticeRequest {
    public int versionCode;
}
