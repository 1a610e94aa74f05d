/*
 * Stateless ActivityResultCallback that hands each result to MainSelfFragment.ignoreActivityResult
 * without any fragment instance.
 */
package kr.co.calroza.sk.main.fragment;

import androidx.activity.result.ActivityResult;

import androidx.activity.result.ActivityResultCallback;

public final class MainSelfLocationSettingsResultCallback implements ActivityResultCallback<ActivityResult> {
    @Override
    public final void onActivityResult(ActivityResult obj) {
        MainSelfFragment.ignoreActivityResult(obj);
    }
}
