package kr.co.calroza.sk.lock;

import android.content.Context;

import app.api.AppSettings;

/**
 * After reauthentication succeeds, reruns the location-alarm sync once with retry off. Failure
 * does nothing.
 */
public final class AppLockManager$ToSchoolCallback implements AppSettings.ResponseCallback {
    final Context context;

    AppLockManager$ToSchoolCallback(Context context) {
        this.context = context;
    }

    @Override // app.api.AppSettings.ResponseCallback
    public void onFailure() {
    }

    @Override // app.api.AppSettings.ResponseCallback
    public void onSuccess() {
        // Called on the main thread, where the sync's wait on its future would block its own
        // answer; the rerun waits on a thread of its own.
        new Thread(() -> AppLockManager.INSTANCE.syncToAndFromSchool(this.context, false)).start();
    }
}
