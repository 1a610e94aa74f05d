package com.skt.thug.app.activity;

import android.view.View;

/**
 * Click listener that forwards the view to LaunchActivity.closeOnSettingsClick.
 */
public final class LaunchStartClickListener implements View.OnClickListener {
    public final LaunchActivity activity;

    public LaunchStartClickListener(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LaunchActivity.closeOnSettingsClick(activity, v);
    }
}
