package com.skt.thug.app.activity;

import android.content.DialogInterface;

/**
 * Dialog cancel listener: cancelling the dialog closes the held LaunchActivity.
 */
public final class LaunchCancelListener implements DialogInterface.OnCancelListener {

    public final LaunchActivity activity;

    public LaunchCancelListener(LaunchActivity launchActivity) {
        this.activity = launchActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
