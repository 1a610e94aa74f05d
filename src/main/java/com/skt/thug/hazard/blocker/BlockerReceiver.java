package com.skt.thug.hazard.blocker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by BlockerMonitorService for package installs, removals and replacements: the
 * package's cached verdict is dropped so the watcher scans it again.
 */
public class BlockerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (intent.getData() != null) {
                AppWatcherThread.recordApp(context, intent.getData().getSchemeSpecificPart());
            }
        } catch (Exception ignored) {
        }
    }
}
