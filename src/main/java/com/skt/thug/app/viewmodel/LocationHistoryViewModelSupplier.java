package com.skt.thug.app.viewmodel;

public final class LocationHistoryViewModelSupplier implements k9.a_2 {

    @Override
    public final Object a() {
        return LocationHistoryViewModel.createEmptyLiveData();
    }
}
