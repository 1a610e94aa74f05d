/*
 * Request body asking for a single notice by its seq number.
 */
package com.skt.thug.app.retroit;

public class GetNoticeContentRequest {
    public int seq;
}
