/*
 * ViewModel that holds one integer LiveData, created lazily. The Lazy delegate builds it through
 * CountViewModelSupplier the first time getCountLiveData is called. Clearing the model resets the
 * value to null.
 */
package com.skt.thug.app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class CountViewModel extends ViewModel {

    public static final Companion Companion = new Companion();

    private final Lazy liveData$delegate = LazyKt.lazy(new CountViewModelSupplier());

    public static MutableLiveData createCountLiveData() {
        return newCountLiveData();
    }

    private static final MutableLiveData newCountLiveData() {
        return new MutableLiveData<>();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Observers that are still attached receive null instead of the last count, so Integer
        // observers must handle null.
        this.getCountLiveData().setValue(null);
    }

    @SuppressWarnings("unchecked")
    public final MutableLiveData<Integer> getCountLiveData() {
        // Every call returns the same instance, created on the first call.
        return (MutableLiveData) this.liveData$delegate.getValue();
    }

    public static final class Companion {

        private Companion() {
        }

    }

}
