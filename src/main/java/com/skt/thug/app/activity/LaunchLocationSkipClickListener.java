package com.skt.thug.app.activity;

import android.view.View;

/**
 * Click listener that forwards each click, with its view, to LaunchActivity.onRetryButton.
 */
public final class LaunchLocationSkipClickListener implements View.OnClickListener {

    public final LaunchActivity activity;

    public LaunchLocationSkipClickListener(LaunchActivity launchActivity) {
        this.activity = launchActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onRetryButton(view);
    }
}
