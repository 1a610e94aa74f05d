package kr.co.calroza.sk.main.fragment;

import androidx.activity.result.ActivityResult;

import androidx.activity.result.ActivityResultCallback;

/**
 * Forwards the activity result to bridgeRefreshAvailableApp on the captured fragment. The cast
 * assumes an ActivityResult.
 */
public final class ActivityResultHandlerP implements ActivityResultCallback {
    public final TodayFragment target;

    public ActivityResultHandlerP(TodayFragment todayFragment) {
        this.target = todayFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        TodayFragment.bridgeRefreshAvailableApp(this.target, (ActivityResult) obj);
    }
}
