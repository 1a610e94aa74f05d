/*
 * Activity-result callback that casts the raw result to ActivityResult and passes it to the stored
 * SaveLogActivity's onSaveResult; any other type fails the cast.
 */
package com.skt.thug.app.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class SaveLogResultListener implements ActivityResultCallback {
    public final SaveLogActivity activity;

    public SaveLogResultListener(SaveLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        activity.onSaveResult((ActivityResult) result);
    }
}
