package com.skt.thug.app.activity;

import android.view.View;

/**
 * Click listener that forwards each click, with its view, to LaunchActivity.onSecondaryClick.
 */
public final class LaunchSecondaryClickListener implements View.OnClickListener {

    public final LaunchActivity activity;

    public LaunchSecondaryClickListener(LaunchActivity launchActivity) {
        this.activity = launchActivity;
    }

    @Override
    public final void onClick(View view) {
        LaunchActivity.onSecondaryClick(this.activity, view);
    }
}
