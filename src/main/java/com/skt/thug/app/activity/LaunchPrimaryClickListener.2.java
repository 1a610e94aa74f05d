package com.skt.thug.app.activity;

import android.view.View;

/**
 * Click listener that forwards each click, with its view, to LaunchActivity.onPrimaryClick.
 */
public final class LaunchPrimaryClickListener implements View.OnClickListener {

    public final LaunchActivity activity;

    public LaunchPrimaryClickListener(LaunchActivity launchActivity) {
        this.activity = launchActivity;
    }

    @Override
    public final void onClick(View view) {
        LaunchActivity.onPrimaryClick(this.activity, view);
    }
}
