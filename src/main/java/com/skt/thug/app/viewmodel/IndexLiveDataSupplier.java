package com.skt.thug.app.viewmodel;

public final class IndexLiveDataSupplier implements k9.a_2 {

    @Override
    public final Object a() {
        return ListStateViewModel.createIndexLiveData();
    }
}
