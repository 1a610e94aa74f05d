/*
 * ActivityResultCallback bound to one MainSelfFragment; the static onTodayMealRegisterResult
 * receives that fragment explicitly together with the unchanged ActivityResult.
 */
package kr.co.calroza.sk.main.fragment;

import androidx.activity.result.ActivityResult;

import androidx.activity.result.ActivityResultCallback;

/**
 * Forwards the meal registration result to the captured fragment.
 */
public final class MainSelfMealRegisterResultCallback implements ActivityResultCallback<ActivityResult> {
    public final MainSelfFragment target;

    public MainSelfMealRegisterResultCallback(MainSelfFragment mainSelfFragment) {
        this.target = mainSelfFragment;
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        MainSelfFragment.onTodayMealRegisterResult(this.target, obj);
    }
}
