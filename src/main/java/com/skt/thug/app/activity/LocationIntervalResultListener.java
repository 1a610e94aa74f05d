/*
 * Activity-result callback that casts the raw result to ActivityResult and passes it, with the
 * captured activity, to the static LocationTrackingIntervalActivity.onActivityResult.
 */
package com.skt.thug.app.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class LocationIntervalResultListener implements ActivityResultCallback {

    public final LocationTrackingIntervalActivity activity;

    public LocationIntervalResultListener(LocationTrackingIntervalActivity locationTrackingIntervalActivity) {
        this.activity = locationTrackingIntervalActivity;
    }

    @Override
    public final void onActivityResult(Object result) {
        LocationTrackingIntervalActivity.onActivityResult(this.activity, (ActivityResult) result);
    }
}
