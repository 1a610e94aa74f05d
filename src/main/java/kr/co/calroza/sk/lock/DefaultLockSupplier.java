package kr.co.calroza.sk.lock;

import kotlin.jvm.functions.Function0;

/**
 * Returns LockReminderSettingViewModel.getFactory on every invoke call, as SecondLockSupplier does.
 */
public final class DefaultLockSupplier implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return LockReminderSettingViewModel.getFactory();
    }
}
