package kr.co.calroza.sk.lock;

import kotlin.jvm.functions.Function1;

/**
 * Adds a time-limit item to the owning dialog. The argument must be an Integer, otherwise the cast
 * throws.
 */
public final class LockGroupFunction implements Function1 {
    public final LockReminderSettingDialog owner;

    public LockGroupFunction(LockReminderSettingDialog lockReminderSettingDialog) {
        this.owner = lockReminderSettingDialog;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return LockReminderSettingDialog.addTimeLimitItem(this.owner, (Integer) obj);
    }
}
