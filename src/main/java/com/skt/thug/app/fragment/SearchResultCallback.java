/*
 * As an ActivityResultCallback, it passes the whole ActivityResult, including the result code and
 * data intent, to the static method together with the captured fragment. Checking the result code
 * is left to that method.
 */
package com.skt.thug.app.fragment;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Delivers a launched activity's result to ScheduleDailyFragment.onScheduleEdited.
 */
public final class SearchResultCallback implements ActivityResultCallback<ActivityResult> {
    public final ScheduleDailyFragment fragment;

    public SearchResultCallback(ScheduleDailyFragment scheduleDailyFragment) {
        this.fragment = scheduleDailyFragment;
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        ScheduleDailyFragment.onScheduleEdited(this.fragment, obj);
    }
}
