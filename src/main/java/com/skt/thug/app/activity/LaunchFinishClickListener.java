package com.skt.thug.app.activity;

import android.view.View;

/**
 * Click listener that forwards the view to LaunchActivity.closeOnRetryClick.
 */
public final class LaunchFinishClickListener implements View.OnClickListener {
    public final LaunchActivity activity;

    public LaunchFinishClickListener(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LaunchActivity.closeOnRetryClick(activity, v);
    }
}
