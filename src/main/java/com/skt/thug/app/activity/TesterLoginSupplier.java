/*
 * Kotlin Function0 that supplies a ViewModelProvider.Factory by calling the static
 * TesterLoginActivity.createViewModelFactory on each invoke.
 */
package com.skt.thug.app.activity;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

public final class TesterLoginSupplier implements Function0<ViewModelProvider.Factory> {

    @Override
    public ViewModelProvider.Factory invoke() {
        return TesterLoginActivity.createViewModelFactory();
    }
}
