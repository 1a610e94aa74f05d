package com.skt.thug.app.viewmodel;

public final class GoogleLoginLiveDataSupplier implements k9.a_2 {

    @Override
    public final Object a() {
        return GoogleLoginRepository.createLiveData();
    }
}
