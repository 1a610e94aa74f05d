package com.skt.thug.app.activity;

import android.view.View;

/**
 * Click listener that forwards the view to LaunchActivity.closeOnMainClick.
 */
public final class LaunchSkipClickListener implements View.OnClickListener {
    public final LaunchActivity activity;

    public LaunchSkipClickListener(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LaunchActivity.closeOnMainClick(activity, v);
    }
}
