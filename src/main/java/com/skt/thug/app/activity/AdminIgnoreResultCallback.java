/*
 * Casts each activity result to ActivityResult and hands it to the static
 * DeviceAdminGuideActivity.ignoreResult, keeping no activity reference.
 */
package com.skt.thug.app.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class AdminIgnoreResultCallback implements ActivityResultCallback {

    @Override
    public void onActivityResult(Object result) {
        DeviceAdminGuideActivity.ignoreResult((ActivityResult) result);
    }
}
