/*
 * Volley error listener for the location history request. It passes every failure to
 * LocationHistoryRepository, which posts a response with status code 100000.
 */
package com.skt.thug.app.viewmodel;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class LocationHistoryErrorCallback implements Response.ErrorListener {

    public final LocationHistoryRepository repository;

    public LocationHistoryErrorCallback(LocationHistoryRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        LocationHistoryRepository.onRequestFailed(this.repository, error);
    }
}
