package com.skt.thug.app.volley.parameter;

/**
 * The popup notice: its number, whether it stops the app, and its HTML content.
 */
public class NoticeResponse {
    public int seq;
    public boolean appStop;
    public String content;
}
