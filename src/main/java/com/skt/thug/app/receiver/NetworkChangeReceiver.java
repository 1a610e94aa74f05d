package com.skt.thug.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.skt.thug.app.worker.SyncCheckWorker;

/**
 * Manifest receiver of connectivity changes: runs the sync check as the runtime network callback
 * of MonitorService does (which disables this receiver once it is registered).
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        SyncCheckWorker.Companion.enqueue(context, false);
    }
}
