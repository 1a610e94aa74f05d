/*
 * Holds one notice's data plus two booleans, open and load, that start false.
 */
package com.skt.thug.app.volley.parameter.model;

public class NewNoticeItem {
    public int seq;
    public String subject;
    public String category;
    public String content;
    public String writer;
    public long createDate;
    public int enabled;

    public boolean open;
    public boolean load;
}
