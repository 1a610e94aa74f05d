/*
 * Stateless ActivityResultCallback that passes each result to the static
 * TodayFragment.bridgeUnusedResultB without any fragment instance.
 */
package kr.co.calroza.sk.main.fragment;

import androidx.activity.result.ActivityResult;

import androidx.activity.result.ActivityResultCallback;

public final class ScheduleLockResultCallback implements ActivityResultCallback<ActivityResult> {
    @Override
    public final void onActivityResult(ActivityResult obj) {
        TodayFragment.bridgeUnusedResultB(obj);
    }
}
