package com.skt.thug.app.activity;

import android.view.View;

/**
 * Click listener that forwards the view to LaunchActivity.closeOnRetryButton.
 */
public final class LaunchUpdateClickListener implements View.OnClickListener {
    public final LaunchActivity activity;

    public LaunchUpdateClickListener(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LaunchActivity.closeOnRetryButton(activity, v);
    }
}
