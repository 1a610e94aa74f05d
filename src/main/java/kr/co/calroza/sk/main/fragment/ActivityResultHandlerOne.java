package kr.co.calroza.sk.main.fragment;

import androidx.activity.result.ActivityResult;

import androidx.activity.result.ActivityResultCallback;

/**
 * Captures no fragment, so only the static onHourlyLockResult receives the result.
 */
public final class ActivityResultHandlerOne implements ActivityResultCallback {
    @Override
    public final void onActivityResult(Object obj) {
        LockSettingsFragment.onHourlyLockResult((ActivityResult) obj);
    }
}
