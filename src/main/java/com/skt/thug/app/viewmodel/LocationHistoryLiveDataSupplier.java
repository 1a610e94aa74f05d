/*
 * Lazy initializer that returns the empty MutableLiveData LocationHistoryRepository posts results
 * into.
 */
package com.skt.thug.app.viewmodel;

import kotlin.jvm.functions.Function0;

public final class LocationHistoryLiveDataSupplier implements Function0 {

    @Override
    public final Object invoke() {
        return LocationHistoryRepository.createLiveData();
    }
}
