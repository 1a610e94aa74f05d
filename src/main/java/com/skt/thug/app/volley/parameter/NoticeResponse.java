package com.skt.thug.app.volley.parameter;

/**
 * Answer of the popup notice call (/api/popup): the notice's number, its HTML content and whether
 * the app must stop (the launch screen reads appStop).
 */
public class NoticeResponse {
    public long seq;
    public String content;
    public boolean appStop;
}
