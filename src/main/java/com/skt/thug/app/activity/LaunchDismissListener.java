package com.skt.thug.app.activity;

import android.content.DialogInterface;

/**
 * On dismissal, passes the activity and the dismissed dialog to
 * LaunchActivity.closeOnDialogDismiss.
 */
public final class LaunchDismissListener implements DialogInterface.OnDismissListener {
    public final LaunchActivity activity;

    public LaunchDismissListener(LaunchActivity launchActivity) {
        this.activity = launchActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        LaunchActivity.closeOnDialogDismiss(this.activity, dialogInterface);
    }
}
