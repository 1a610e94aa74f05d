/*
 * One notice: seq, writer, subject, content, an int enabled value, category and a long create
 * date.
 */
package com.skt.thug.app.retroit;

import java.io.Serializable;

public class GetNoticeContentResponse implements Serializable {

    public int seq;
    public String writer;
    public String subject;
    public String content;
    public int enabled;
    public String category;
    public long createDate;
}
