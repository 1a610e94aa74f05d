/*
 * Foreground service that hosts one AppWatcherThread and listens through BlockerReceiver for
 * package installs, removals and replacements. onCreate registers the receiver. Each
 * onStartCommand promotes the service to the foreground and makes sure one live watcher exists.
 * onDestroy unregisters the receiver and interrupts the watcher, which ends its loop at the next
 * sleep.
 */
package com.skt.thug.hazard.blocker;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.ServiceCompat;

import app.hazard.NotificationHelper;

public class BlockerMonitorService extends Service {

    /**
     * Static so repeated start commands reuse the watcher instead of starting a second polling
     * loop; stopping the service ends it.
     */
    @SuppressLint("StaticFieldLeak")
    private static AppWatcherThread monitorThread = null;
    private BlockerReceiver receiver;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        try {
            int sdk = Build.VERSION.SDK_INT;
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
            // Package broadcasts carry package: data URIs, so without this scheme the filter would
            // match none of them.
            filter.addDataScheme("package");

            receiver = new BlockerReceiver();

            // API 33 and above require an export flag; not-exported still receives the system
            // package broadcasts.
            if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(receiver, filter);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            stopForeground(true);
            if (receiver != null) {
                unregisterReceiver(receiver);
                receiver = null;
            }
            if (monitorThread != null) {
                monitorThread.interrupt();
                monitorThread = null;
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // Done on every start command before the watcher is touched. If promotion fails, the
            // service stops itself and asks not to be restarted.
            ServiceCompat.startForeground(
                    this,
                    Integer.MAX_VALUE,
                    NotificationHelper.createNotification(this),
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE : 0
            );
        } catch (Exception e) {
            stopSelf();
            return START_NOT_STICKY;
        }

        try {
            // A TERMINATED thread cannot be started again, so it is dropped and replaced below; a
            // running thread is left untouched.
            if (monitorThread != null) {
                if (monitorThread.getState() == Thread.State.NEW) {
                    monitorThread.start();
                } else if (monitorThread.getState() == Thread.State.TERMINATED) {
                    monitorThread = null;
                }
            }

            if (monitorThread == null) {
                monitorThread = new AppWatcherThread(this);
                monitorThread.start();
            }
        } catch (Exception ignored) {
        }

        // START_STICKY asks the system to recreate the service after it is killed, and the next
        // onStartCommand then starts a watcher again.
        return START_STICKY;
    }
}
