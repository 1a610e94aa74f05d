/*
 * Success callback that calls LaunchActivity.onSelfCertiInstalled on the captured activity each
 * time onSuccess fires.
 */
package com.skt.thug.app.activity;

public final class LaunchSelfCertiInstalledCallback implements LaunchActivity.SuccessCallback {

    public final LaunchActivity activity;

    public LaunchSelfCertiInstalledCallback(LaunchActivity launchActivity) {
        this.activity = launchActivity;
    }

    @Override
    public final void onSuccess() {
        this.activity.onSelfCertiInstalled();
    }
}
