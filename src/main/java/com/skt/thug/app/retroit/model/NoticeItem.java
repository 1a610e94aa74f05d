package com.skt.thug.app.retroit.model;

/**
 * Plain notice holder: sequence, title, two content forms, period and creation time.
 */
public class NoticeItem {
    public int noticeSeq;
    public String title;
    public String content;
    public String contentTxt;
    public int period;
    public long createDttm;
}
