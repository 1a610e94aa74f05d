package kr.co.calroza.sk.main.fragment;

import androidx.activity.result.ActivityResult;

import androidx.activity.result.ActivityResultCallback;

/**
 * Captures no fragment, so only the static onScheduleLockResult receives the result.
 */
public final class ActivityResultHandlerTwo implements ActivityResultCallback {
    @Override
    public final void onActivityResult(Object obj) {
        LockSettingsFragment.onScheduleLockResult((ActivityResult) obj);
    }
}
