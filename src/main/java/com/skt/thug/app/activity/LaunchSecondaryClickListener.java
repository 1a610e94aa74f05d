package com.skt.thug.app.activity;

import android.view.View;

/**
 * Click listener that forwards the view to LaunchActivity.closeOnCancelClick.
 */
public final class LaunchSecondaryClickListener implements View.OnClickListener {
    public final LaunchActivity activity;

    public LaunchSecondaryClickListener(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LaunchActivity.closeOnCancelClick(activity, v);
    }
}
