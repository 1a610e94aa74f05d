package com.skt.thug.app.volley.parameter;

/**
 * Body of the popup notice call (/api/popup): the app's version code.
 */
public class NoticeRequest {
    public int versionCode;
}
