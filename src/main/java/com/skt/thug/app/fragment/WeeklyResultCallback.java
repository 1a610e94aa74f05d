/*
 * Calls ScheduleWeeklyFragment.onScheduleResult with the captured fragment and the unmodified
 * ActivityResult, so any result-code check happens there. SearchResultCallback does the same job
 * for the daily fragment.
 */
package com.skt.thug.app.fragment;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Delivers a launched activity's result to the weekly fragment.
 */
public final class WeeklyResultCallback implements ActivityResultCallback<ActivityResult> {
    public final ScheduleWeeklyFragment fragment;

    public WeeklyResultCallback(ScheduleWeeklyFragment scheduleWeeklyFragment) {
        this.fragment = scheduleWeeklyFragment;
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        ScheduleWeeklyFragment.onScheduleResult(this.fragment, obj);
    }
}
