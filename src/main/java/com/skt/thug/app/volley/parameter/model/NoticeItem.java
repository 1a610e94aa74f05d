/*
 * Holds one notice with a creation time, period and two content forms.
 */
package com.skt.thug.app.volley.parameter.model;

public class NoticeItem {
    public long createDttm;
    public  int noticeSeq;
    public int period;
    public String content;
    public String contentTxt;
    public String title;
}
