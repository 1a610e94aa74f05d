/*
 * Holds a public list of BadMessageAll entries, which starts null.
 */
package com.skt.thug.app.volley.parameter;

import com.skt.thug.model.BadMessageAll;

import java.util.List;

public class SyncAllBadMessageRequest {
    public List<BadMessageAll> badMessageList;
}
