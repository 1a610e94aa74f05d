package com.skt.thug.app.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;

import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.service.os.MonitorService;
import com.skt.thug.hazard.blocker.BlockerController;

/**
 * Keeps the app's background work running once setup is done: on boot and after an app update,
 * when the screen comes on or the user unlocks (registered at run time, as those can't be
 * declared), and on its own periodic alarm, it starts the monitor service again and, when the
 * guardian turned it on, the harmful-app blocker.
 */
public class OperatingReceiver extends BroadcastReceiver {

    static final String ACTION_CHECK = "kr.co.calroza.sk.action.OPERATING_CHECK";
    private static final long CHECK_INTERVAL = AlarmManager.INTERVAL_FIFTEEN_MINUTES;

    private static OperatingReceiver registered;

    @Override
    public void onReceive(Context context, Intent intent) {
        ensureServicesRunning(context);
    }

    /**
     * Registers the receiver for screen-on and unlock once per process.
     */
    public static synchronized void register(Context context) {
        if (registered != null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        registered = new OperatingReceiver();
        context.getApplicationContext().registerReceiver(registered, filter);
    }

    /**
     * Sets the periodic alarm (replacing an earlier one) and runs the check once now.
     */
    public static void schedule(Context context) {
        Context appCtx = context.getApplicationContext();
        Intent intent = new Intent(appCtx, OperatingReceiver.class).setAction(ACTION_CHECK);
        PendingIntent operation = PendingIntent.getBroadcast(appCtx, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) appCtx.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + CHECK_INTERVAL, CHECK_INTERVAL, operation);
        }
        ensureServicesRunning(appCtx);
    }

    /**
     * Starts the monitor service (it starts only once setup is complete) and the harmful-app
     * blocker when it is enabled.
     */
    public static void ensureServicesRunning(Context context) {
        try {
            MonitorService.startMonitorService(context);
            if (AppPrefs.getInstance(context).getHazardEnabled() == 1) {
                BlockerController.getInstance(context, true).startService();
            }
        } catch (Exception ignored) {
        }
    }
}
