package com.skt.thug.app.activity;

import android.view.View;

/**
 * Click listener that forwards the view to LaunchActivity.closeOnBackClick.
 */
public final class LaunchRetryClickListener implements View.OnClickListener {
    public final LaunchActivity activity;

    public LaunchRetryClickListener(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LaunchActivity.closeOnBackClick(activity, v);
    }
}
