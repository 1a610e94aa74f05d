package kr.co.calroza.sk.lock;

import kotlin.jvm.functions.Function0;

/**
 * Returns LockReminderSettingDialog.getDependencies on every invoke call.
 */
public final class DefaultLockSupplier implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return LockReminderSettingDialog.getDependencies();
    }
}
