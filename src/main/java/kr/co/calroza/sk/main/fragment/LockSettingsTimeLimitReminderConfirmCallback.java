/*
 * Kotlin Function0 bound to one LockSettingsFragment; invoking it runs the static
 * onTimeLimitReminderPermission for that fragment and returns its Unit result.
 */
package kr.co.calroza.sk.main.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LockSettingsTimeLimitReminderConfirmCallback implements Function0<Unit> {
    public final LockSettingsFragment target;

    public LockSettingsTimeLimitReminderConfirmCallback(LockSettingsFragment lockSettingsFragment) {
        this.target = lockSettingsFragment;
    }

    @Override
    public final Unit invoke() {
        return LockSettingsFragment.onTimeLimitReminderPermission(this.target);
    }
}
