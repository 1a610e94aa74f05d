package com.skt.thug.app.activity;

import android.view.View;

/**
 * Closes LaunchActivity when its dialog button is clicked.
 */
public final class LaunchPrimaryClickListener implements View.OnClickListener {
    public final LaunchActivity activity;

    public LaunchPrimaryClickListener(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
