/*
 * Holds a public list of BadMessage entries, which starts null.
 */
package com.skt.thug.app.volley.parameter;

import com.skt.thug.model.BadMessage;

import java.util.List;

public class SyncBadMessageRequest {
    public List<BadMessage> badMessageList;
}
