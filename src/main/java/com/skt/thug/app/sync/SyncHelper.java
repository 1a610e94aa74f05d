package com.skt.thug.app.sync;

import android.content.Context;

import app.util.NetworkUtil;

import com.skt.thug.app.preference.AppPrefs;

/**
 * The sync check SyncCheckWorker runs (on a loaded SIM, when the screen is unlocked, when a
 * network comes up).
 */
public final class SyncHelper {

    private SyncHelper() {
    }

    /**
     * Syncs unless checkNetwork is set and no cellular or Wi-Fi network is up, or the device's
     * certification failed (certificateStatus other than "0"; SimStateChangedReceiver resets it to
     * "0" when a SIM with a number loads). Runs on the caller's thread.
     */
    public static void sync(Context context, boolean checkNetwork) {
        if (checkNetwork && !NetworkUtil.hasNetworkConnection(context)) {
            return;
        }
        if (!"0".equals(AppPrefs.getInstance(context).getCertificateStatus())) {
            return;
        }
        new SyncTask(context, true, false, null).runSync();
    }
}
