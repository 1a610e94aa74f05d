/*
 * Kotlin Function0 that produces a ViewModelProvider.Factory by calling
 * MainV2Activity.createViewModelFactory each time it is invoked.
 */
package kr.co.calroza.sk.main;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

public final class MainActivitySupplier implements Function0<ViewModelProvider.Factory> {
    @Override
    public final ViewModelProvider.Factory invoke() {
        return MainV2Activity.createViewModelFactory();
    }
}
