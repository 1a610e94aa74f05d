package kr.co.calroza.sk.lock;

import android.content.Context;

import app.api.AppSettings;

/**
 * After reauthentication succeeds, reruns the block-always sync once with retry off. Failure does
 * nothing.
 */
public final class AppLockManager$BlockAlwaysCallback implements AppSettings.ResponseCallback {
    final Context context;

    AppLockManager$BlockAlwaysCallback(Context context) {
        this.context = context;
    }

    @Override // app.api.AppSettings.ResponseCallback
    public void onFailure() {
    }

    @Override // app.api.AppSettings.ResponseCallback
    public void onSuccess() {
        // Called on the main thread, where the sync's wait on its future would block its own
        // answer; the rerun waits on a thread of its own.
        new Thread(() -> AppLockManager.INSTANCE.syncBlockAlwaysApps(this.context, false)).start();
    }
}
