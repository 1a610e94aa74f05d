/*
 * Function adapter that forwards each Integer it receives to the dialog captured at construction
 * and returns Unit, so Kotlin callers can pass it as a callback.
 */
package kr.co.calroza.sk.lock;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Adds a time-limit item to the owning dialog.
 */
public final class LockGroupFunction implements Function1<Integer, Unit> {
    public final LockReminderSettingDialog owner;

    public LockGroupFunction(LockReminderSettingDialog lockReminderSettingDialog) {
        this.owner = lockReminderSettingDialog;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Integer obj) {
        this.owner.addTimeLimitItem(obj);
        return Unit.INSTANCE;
    }
}
