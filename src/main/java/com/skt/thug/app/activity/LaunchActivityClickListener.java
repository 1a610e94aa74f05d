/*
 * Click listener that forwards the clicked view to LaunchActivity.onSettingsButton on the activity
 * captured at construction.
 */
package com.skt.thug.app.activity;

import android.view.View;

public final class LaunchActivityClickListener implements View.OnClickListener {
    public final LaunchActivity activity;

    public LaunchActivityClickListener(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSettingsButton(v);
    }
}
