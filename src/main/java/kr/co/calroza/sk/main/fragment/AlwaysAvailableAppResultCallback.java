/*
 * ActivityResultCallback bound to one TodayFragment at construction; each result is handed
 * unchanged, together with that fragment, to the static bridge, so the fragment stays reachable
 * for as long as this callback object lives.
 */
package kr.co.calroza.sk.main.fragment;

import androidx.activity.result.ActivityResult;

import androidx.activity.result.ActivityResultCallback;

/**
 * Forwards the activity result to bridgeRefreshAvailableApp on the captured fragment.
 */
public final class AlwaysAvailableAppResultCallback implements ActivityResultCallback<ActivityResult> {
    public final TodayFragment target;

    public AlwaysAvailableAppResultCallback(TodayFragment todayFragment) {
        this.target = todayFragment;
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        TodayFragment.bridgeRefreshAvailableApp(this.target, obj);
    }
}
