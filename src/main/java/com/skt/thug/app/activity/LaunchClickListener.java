package com.skt.thug.app.activity;

import android.view.View;

/**
 * On click, passes the bound activity and the clicked view to closeOnDismissClick.
 */
public final class LaunchClickListener implements View.OnClickListener {
    public final LaunchActivity activity;

    public LaunchClickListener(LaunchActivity launchActivity) {
        this.activity = launchActivity;
    }

    @Override
    public final void onClick(View view) {
        LaunchActivity.closeOnDismissClick(this.activity, view);
    }
}
