package com.skt.thug.app.viewmodel;

import org.json.JSONObject;

public final class LocationHistoryJsonCallback implements g2.p_2.b_2 {

    public final LocationHistoryRepository repository;

    public LocationHistoryJsonCallback(LocationHistoryRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void b(Object object) {
        LocationHistoryRepository.onRequestSucceeded(this.repository, (JSONObject) object);
    }
}
