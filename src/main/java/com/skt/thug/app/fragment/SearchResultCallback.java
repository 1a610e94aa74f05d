package com.skt.thug.app.fragment;

import androidx.activity.result.ActivityResult;

/**
 * Delivers a launched activity's result to ScheduleDailyFragment.onScheduleEdited, cast to
 * ActivityResult.
 */
public final class SearchResultCallback implements d.a_2 {
    public final ScheduleDailyFragment fragment;

    public SearchResultCallback(ScheduleDailyFragment scheduleDailyFragment) {
        this.fragment = scheduleDailyFragment;
    }

    @Override
    public final void a(Object obj) {
        ScheduleDailyFragment.onScheduleEdited(this.fragment, (ActivityResult) obj);
    }
}
