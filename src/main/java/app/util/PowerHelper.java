package app.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;

import com.skt.thug.app.service.os.LocationAlarmReceiver;

/**
 * Keeps the device awake for the background work that must finish while the screen is off: timed
 * partial wake locks, and the alarm that wakes the device while location work runs.
 */
public final class PowerHelper {

    /** How long after a location job starts the location alarm goes off, and its repeat. */
    public static final long LOCATION_ALARM_DELAY_MS = 60_000L;

    private static final long LOCATION_WAKE_LOCK_MS = 30_000L;
    private static final long GEOFENCE_WAKE_LOCK_MS = 30_000L;
    private static final long PUSH_WAKE_LOCK_MS = 30_000L;
    private static final long DATE_CHANGE_WAKE_LOCK_MS = 10_000L;

    private PowerHelper() { }

    /**
     * Arms one alarm (a later call replaces it) that wakes the device, also in Doze, and reaches
     * LocationAlarmReceiver.
     */
    public static void scheduleLocationAlarm(Context context) {
        try {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager == null) return;
            Intent intent = new Intent(context, LocationAlarmReceiver.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            alarmManager.setAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + LOCATION_ALARM_DELAY_MS, pendingIntent);
        } catch (Exception ignored) {
        }
    }

    /** Keeps the CPU on while a location fix is taken and sent. */
    public static void acquireLocationWakeLock(Context context) {
        acquire(context, "sk:location", LOCATION_WAKE_LOCK_MS);
    }

    /** Keeps the CPU on while a safe-zone transition is reported. */
    public static void acquireGeofenceWakeLock(Context context) {
        acquire(context, "sk:geofence", GEOFENCE_WAKE_LOCK_MS);
    }

    /** Whether the screen is on (interactive); true when it cannot be told. */
    public static boolean isScreenOn(Context context) {
        try {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            return powerManager == null || powerManager.isInteractive();
        } catch (Exception ignored) {
            return true;
        }
    }

    /** Keeps the CPU on while a push that arrived with the screen off is handled. */
    public static void acquirePushWakeLock(Context context, Bundle payload) {
        String pushAction = payload == null ? null : payload.getString("pushAction");
        acquire(context, "sk:push:" + pushAction, PUSH_WAKE_LOCK_MS);
    }

    /**
     * Keeps the CPU on while the monitor reloads its lists after the date, time or zone changed.
     */
    public static void acquireDateChangeWakeLock(Context context) {
        acquire(context, "sk:datechange", DATE_CHANGE_WAKE_LOCK_MS);
    }

    private static void acquire(Context context, String tag, long timeoutMs) {
        try {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (powerManager == null) return;
            PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
            wakeLock.setReferenceCounted(false);
            wakeLock.acquire(timeoutMs);
        } catch (Exception ignored) {
        }
    }
}
