/*
 * Lazy initializer that returns the empty MutableLiveData that GoogleLoginRepository posts login
 * results into.
 */
package com.skt.thug.app.viewmodel;

public final class GoogleLoginLiveDataSupplier implements kotlin.jvm.functions.Function0<Object> {

    @Override
    public final Object invoke() {
        return GoogleLoginRepository.createLiveData();
    }
}
