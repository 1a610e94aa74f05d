/*
 * Holds a TroubleAll list that starts as an empty ArrayList, not null.
 */
package com.skt.thug.app.volley.parameter;

import com.skt.thug.model.TroubleAll;

import java.util.ArrayList;
import java.util.List;

public class SyncAllTroubleRequest {
    public List<TroubleAll> troubleList = new ArrayList<>();
}
