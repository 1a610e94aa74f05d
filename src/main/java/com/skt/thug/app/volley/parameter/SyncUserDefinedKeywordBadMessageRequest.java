/*
 * Request carrying BadMessage records; the list stays null until assigned.
 */
package com.skt.thug.app.volley.parameter;

import com.skt.thug.model.BadMessage;

import java.util.List;

public class SyncUserDefinedKeywordBadMessageRequest {
    public List<BadMessage> badMessageList;
}
