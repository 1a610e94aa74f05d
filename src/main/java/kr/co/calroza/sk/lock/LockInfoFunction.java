/*
 * Stateless one-argument Kotlin function that returns whatever LockReminderSettingViewModel.create
 * builds from the CreationExtras passed in.
 */
package kr.co.calroza.sk.lock;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function1;

/**
 * Passes its argument to LockReminderSettingViewModel.create.
 */
public final class LockInfoFunction implements Function1<CreationExtras, LockReminderSettingViewModel> {
    @Override // kotlin.jvm.functions.Function1
    public final LockReminderSettingViewModel invoke(CreationExtras obj) {
        return LockReminderSettingViewModel.create(obj);
    }
}
