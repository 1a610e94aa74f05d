package com.skt.thug.app.viewmodel;

public final class CountLiveDataSupplier implements k9.a_2 {

    @Override
    public final Object a() {
        return ListStateViewModel.createCountLiveData();
    }
}
