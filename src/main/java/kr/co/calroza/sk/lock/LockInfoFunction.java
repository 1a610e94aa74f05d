package kr.co.calroza.sk.lock;

import kotlin.jvm.functions.Function1;

/**
 * Passes its argument to LockReminderSettingViewModel.create. Other argument types throw
 * ClassCastException.
 */
public final class LockInfoFunction implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return LockReminderSettingViewModel.create((c1.a_2) obj);
    }
}
