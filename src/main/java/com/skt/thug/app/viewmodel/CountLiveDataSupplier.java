/*
 * Lazy initializer that returns a new empty MutableLiveData for ListStateViewModel's count
 * delegate.
 */
package com.skt.thug.app.viewmodel;

import kotlin.jvm.functions.Function0;

public final class CountLiveDataSupplier implements Function0<Object> {

    @Override
    public final Object invoke() {
        return ListStateViewModel.createCountLiveData();
    }
}
