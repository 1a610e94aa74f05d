package com.skt.thug.app.retroit;

import com.skt.thug.app.volley.parameter.model.LocationHistory;
import com.skt.thug.app.volley.parameter.model.Paging;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

/**
 * The list is keyed notifications in JSON. LocationHistory must be Serializable. headers is set by
 * LocationHistoryRepository from the HTTP answer, never read from the body (transient, so Gson
 * leaves it alone).
 */
public class GetLocationSearchHistoryResponse implements Serializable {
    public transient JSONObject headers;
    public Paging paging;
    public List<LocationHistory> notifications;
}
