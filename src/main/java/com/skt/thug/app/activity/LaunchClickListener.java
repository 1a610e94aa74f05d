/*
 * Holds one LaunchActivity reference and never inspects the clicked view, so every view this
 * listener is set on behaves the same way.
 */
package com.skt.thug.app.activity;

import android.view.View;

/**
 * On click, closes the bound LaunchActivity.
 */
public final class LaunchClickListener implements View.OnClickListener {
    public final LaunchActivity activity;

    public LaunchClickListener(LaunchActivity launchActivity) {
        this.activity = launchActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
