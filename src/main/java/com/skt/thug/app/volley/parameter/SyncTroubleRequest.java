/*
 * Request body listing Trouble records to send, starting as an empty list.
 */
package com.skt.thug.app.volley.parameter;

import com.skt.thug.model.Trouble;

import java.util.ArrayList;
import java.util.List;

public class SyncTroubleRequest {
    public List<Trouble> troubleList = new ArrayList<Trouble>();
}
