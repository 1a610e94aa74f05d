package kr.co.calroza.sk.main.fragment;

import androidx.activity.result.ActivityResult;

import androidx.activity.result.ActivityResultCallback;

/**
 * Forwards the meal registration result to the captured fragment. The cast assumes an
 * ActivityResult.
 */
public final class ActivityResultHandlerM implements ActivityResultCallback {
    public final MainSelfFragment target;

    public ActivityResultHandlerM(MainSelfFragment mainSelfFragment) {
        this.target = mainSelfFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        MainSelfFragment.onTodayMealRegisterResult(this.target, (ActivityResult) obj);
    }
}
