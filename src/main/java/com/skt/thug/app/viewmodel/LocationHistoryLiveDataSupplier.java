package com.skt.thug.app.viewmodel;

public final class LocationHistoryLiveDataSupplier implements k9.a_2 {

    @Override
    public final Object a() {
        return LocationHistoryRepository.createLiveData();
    }
}
