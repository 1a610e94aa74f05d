package com.skt.thug.app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.w_2;

public final class CountViewModel extends ViewModel {

    public static final Companion Companion = new Companion();

    private final w8.l_2 liveData$delegate = w8.m_2.a(new CountViewModelSupplier());

    public static w_2 createCountLiveData() {
        return newCountLiveData();
    }

    private static final w_2 newCountLiveData() {
        return new w_2<>();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        this.getCountLiveData().k(null);
    }

    @SuppressWarnings("unchecked")
    public final w_2<Integer> getCountLiveData() {
        return (w_2) this.liveData$delegate.getValue();
    }

    public static final class Companion {

        private Companion() {
        }

    }

}
