/*
 * Passes an activity result, cast to ActivityResult, to
 * DrawOverOtherAppsGuideActivity.onOverlayResult along with the activity captured at construction.
 */
package com.skt.thug.app.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class DrawOverOtherAppsGuideResultHandler implements ActivityResultCallback {
    public final DrawOverOtherAppsGuideActivity activity;

    public DrawOverOtherAppsGuideResultHandler(DrawOverOtherAppsGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        // The activity is passed explicitly because the called handler is static.
        DrawOverOtherAppsGuideActivity.onOverlayResult(activity, (ActivityResult) result);
    }
}
