/*
 * Holds one LaunchActivity, and onDismiss ignores which dialog fired it, so the dialog's
 * dismissal, by cancel or otherwise, ends that activity.
 */
package com.skt.thug.app.activity;

import android.content.DialogInterface;

/**
 * On dismissal of the dialog, closes the held LaunchActivity.
 */
public final class LaunchDismissListener implements DialogInterface.OnDismissListener {
    public final LaunchActivity activity;

    public LaunchDismissListener(LaunchActivity launchActivity) {
        this.activity = launchActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
