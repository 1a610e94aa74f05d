/*
 * Click listener that forwards the clicked view to LaunchActivity.onCallCenterClick on the
 * captured activity.
 */
package com.skt.thug.app.activity;

import android.view.View;

public final class LaunchStoreUpdateClickListener implements View.OnClickListener {
    public final LaunchActivity activity;

    public LaunchStoreUpdateClickListener(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onCallCenterClick(v);
    }
}
