package com.skt.thug.app.activity;

import android.view.View;

/**
 * Click listener that forwards the view to LaunchActivity.closeOnExitClick.
 */
public final class LaunchPrimaryClickListener implements View.OnClickListener {
    public final LaunchActivity activity;

    public LaunchPrimaryClickListener(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LaunchActivity.closeOnExitClick(activity, v);
    }
}
