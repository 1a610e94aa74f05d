package com.skt.thug.app.fragment;

import androidx.activity.result.ActivityResult;

/**
 * Delivers a launched activity's result to the weekly fragment after casting it to ActivityResult.
 */
public final class WeeklyResultCallback implements d.a_2 {
    public final ScheduleWeeklyFragment fragment;

    public WeeklyResultCallback(ScheduleWeeklyFragment scheduleWeeklyFragment) {
        this.fragment = scheduleWeeklyFragment;
    }

    @Override
    public final void a(Object obj) {
        ScheduleWeeklyFragment.onScheduleResult(this.fragment, (ActivityResult) obj);
    }
}
