/*
 * Click listener that finishes the captured activity and ignores the clicked view.
 */
package com.skt.thug.app.activity;

import android.view.View;

public final class LaunchSettingsClickListener implements View.OnClickListener {
    public final LaunchActivity activity;

    public LaunchSettingsClickListener(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The finish call is made on the instance given at construction, not on whatever activity
        // owns the clicked view.
        activity.finish();
    }
}
