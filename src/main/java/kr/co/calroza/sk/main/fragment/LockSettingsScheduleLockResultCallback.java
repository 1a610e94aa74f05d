/*
 * Stateless ActivityResultCallback that passes each result to the static
 * LockSettingsFragment.onScheduleLockResult without any fragment instance.
 */
package kr.co.calroza.sk.main.fragment;

import androidx.activity.result.ActivityResult;

import androidx.activity.result.ActivityResultCallback;

public final class LockSettingsScheduleLockResultCallback implements ActivityResultCallback<ActivityResult> {
    @Override
    public final void onActivityResult(ActivityResult obj) {
        LockSettingsFragment.onScheduleLockResult(obj);
    }
}
