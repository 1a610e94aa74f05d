package com.skt.thug.app.activity;

import android.content.DialogInterface;

/**
 * Dialog cancel listener. It passes the cancelled dialog to LaunchActivity.closeOnCancelDialog for
 * the held activity.
 */
public final class LaunchCancelListener implements DialogInterface.OnCancelListener {

    public final LaunchActivity activity;

    public LaunchCancelListener(LaunchActivity launchActivity) {
        this.activity = launchActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        LaunchActivity.closeOnCancelDialog(this.activity, dialogInterface);
    }
}
