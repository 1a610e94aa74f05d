/*
 * Stateless Kotlin supplier typed as ViewModelProvider.Factory, so callers can obtain the view
 * model factory lazily whenever they invoke it.
 */
package kr.co.calroza.sk.lock;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

/**
 * Returns LockReminderSettingViewModel.getFactory on every invoke call.
 */
public final class SecondLockSupplier implements Function0<ViewModelProvider.Factory> {
    @Override // kotlin.jvm.functions.Function0
    public final ViewModelProvider.Factory invoke() {
        return LockReminderSettingViewModel.getFactory();
    }
}
