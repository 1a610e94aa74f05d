/*
 * Request listing user-defined Trouble records, starting as an empty, mutable ArrayList.
 */
package com.skt.thug.app.volley.parameter;

import com.skt.thug.model.Trouble;

import java.util.ArrayList;
import java.util.List;

public class SyncUserDefinedKeywordTroubleRequest {
    public List<Trouble> troubleList = new ArrayList<Trouble>();
}
