package com.skt.thug.app.service.os;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.skt.thug.app.location.LocationTrackingService;
import com.skt.thug.app.location.PickMeUpService;

import app.util.PowerHelper;

/**
 * Target of the alarm PowerHelper.scheduleLocationAlarm arms when a location job starts: wakes the
 * device so the job's fix and report go through in Doze, and arms the next alarm while a tracking
 * job (realtime or pick-me-up) still runs.
 */
public class LocationAlarmReceiver extends BroadcastReceiver {
    /**
     * A public no-argument constructor lets the system instantiate this receiver.
     */
    public LocationAlarmReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PowerHelper.acquireLocationWakeLock(context);
        if (LocationTrackingService.Companion.isRunning().get() || PickMeUpService.Companion.isRunning().get()) {
            PowerHelper.scheduleLocationAlarm(context);
        }
    }
}
