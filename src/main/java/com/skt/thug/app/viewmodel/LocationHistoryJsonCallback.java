/*
 * Raw Volley success listener for the location history request. It casts the delivered object to
 * JSONObject and passes it to LocationHistoryRepository.
 */
package com.skt.thug.app.viewmodel;

import com.android.volley.Response;

import org.json.JSONObject;

public final class LocationHistoryJsonCallback implements Response.Listener {

    public final LocationHistoryRepository repository;

    public LocationHistoryJsonCallback(LocationHistoryRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void onResponse(Object object) {
        // The cast assumes the request delivers a JSONObject; any other type throws
        // ClassCastException here.
        LocationHistoryRepository.onRequestSucceeded(this.repository, (JSONObject) object);
    }
}
