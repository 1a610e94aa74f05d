package com.skt.thug.app.viewmodel;

import g2.u_2;

public final class LocationHistoryErrorCallback implements g2.p_2.a_2 {

    public final LocationHistoryRepository repository;

    public LocationHistoryErrorCallback(LocationHistoryRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void a(u_2 error) {
        LocationHistoryRepository.onRequestFailed(this.repository, error);
    }
}
