/*
 * Holds process-wide monitor state in static fields and answers lock questions from preferences,
 * the schedule database, the keyguard and ServerClock time. The AtomicBoolean flags let other
 * threads signal changes to the monitor. The default-app set is loaded lazily on first lookup and
 * is replaced wholesale by loadDefaultAppByAdmin. Time checks read ServerClock, so they use server
 * time once it has synced and device time before that.
 */
package com.skt.thug.app.monitor;

import android.app.KeyguardManager;
import android.content.Context;
import android.text.TextUtils;

import com.skt.thug.app.lock.LockManager;
import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.preference.MonitorPreferences;
import com.skt.thug.app.volley.parameter.model.Schedule;

import common.DateUtils;
import app.db.FilterDaoFactory;

import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class MonitorContext {
    private static final String TAG = "MonitorContext";

    public static AtomicBoolean isScreenOn = new AtomicBoolean(true);
    public static AtomicBoolean isManagedAppChanged = new AtomicBoolean(false);
    public static AtomicBoolean isScheduleChanged = new AtomicBoolean(false);
    public static AtomicBoolean isBlockAlwaysChanged = new AtomicBoolean(false);
    public static Schedule currentAppLockSchedule = null;
    public static long nextAppLockScheduleStartTime = Long.MIN_VALUE;
    public static long reminderNextScheduleStartTime = Long.MIN_VALUE;
    public static boolean isScheduleLockExist = false;
    /**
     * Today's use (ms) of the apps the time limit covers, as MonitorThread last counted it.
     */
    public static AtomicLong usingTimeWithoutDefaultApp = new AtomicLong(0L);
    private static TreeSet<String> defaultAppSet = null;

    /**
     * Always starts from a fresh empty set, so a reload drops old entries. A null or empty
     * preference leaves the set empty but non-null, so isDefaultAppByAdmin does not reload it.
     * Entries are split on a literal "||": "a.x||b.y" gives {a.x, b.y}.
     */
    public static void loadDefaultAppByAdmin(Context context) {
        try {
            defaultAppSet = new TreeSet<>();
            String defaultAppInfo = MonitorPreferences.Companion.getDefaultAppList(context);
            if (defaultAppInfo == null || defaultAppInfo.isEmpty()) {
                return;
            }
            String[] apps = defaultAppInfo.split("\\|\\|");
            defaultAppSet.addAll(Arrays.asList(apps));
        } catch (Exception e) {
        }
    }

    public static boolean isDefaultAppByAdmin(Context context, String packageName) {
        try {
            // Loads only on first use; after a preference change, loadDefaultAppByAdmin must be
            // called to see it.
            if (defaultAppSet == null) {
                loadDefaultAppByAdmin(context);
            }
            if (TextUtils.isEmpty(packageName)) {
                return false;
            }
            return defaultAppSet.contains(packageName);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isTimeLimitLockEnabled(Context context) {
        if (!AppPrefs.getInstance(context).isUsageTimeLimitEnabled()) {
            return false;
        }
        // A negative lock time for today counts as no limit, so the feature switch alone is not
        // enough.
        return LockManager.controller.getTodayLockTime(context) >= 0;
    }

    public static boolean isHourlyLockApplied(Context context) {
        boolean hourlyLockApplied = false;

        AppPrefs appPrefs = AppPrefs.getInstance(context);
        // Only the value 1 turns the check on; any other value means no hourly lock.
        if (appPrefs.getLockTimeEnabled() == 1) {
            hourlyLockApplied = DateUtils.isHourlyLockApplied(appPrefs);
        }
        return hourlyLockApplied;
    }

    public static boolean isLockScreenOn(Context context) {
        try {
            KeyguardManager keyguardManager = (KeyguardManager)context.getSystemService(Context.KEYGUARD_SERVICE);
            if (keyguardManager != null && keyguardManager.isKeyguardLocked()) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean getBlockAlwaysChanged() {
        // Re-creates the flag if it was nulled, since the field is public and not final.
        if (isBlockAlwaysChanged == null) {
            isBlockAlwaysChanged = new AtomicBoolean(false);
        }
        return isBlockAlwaysChanged.get();
    }

    public static void setBlockAlwaysChanged(boolean value) {
        if (isBlockAlwaysChanged == null) {
            isBlockAlwaysChanged = new AtomicBoolean(value);
        } else {
            isBlockAlwaysChanged.set(value);
        }
    }

    /**
     * The lock in force at the monitor's last check (MonitorThread.LOCK_*; LOCK_NONE when none).
     */
    public static int getLockType(Context context) {
        // The context is ignored; the value comes from a static MonitorThread call.
        return MonitorThread.getCurrentLockType();
    }

    public static boolean isSelfLockApplied(Context context) {
        AppPrefs appPrefs = AppPrefs.getInstance(context);
        // True only while now lies in [start, end) and end is after the app block stop time. For
        // example, start 100, end 200, stop 150 and now 120 give true, while stop 250 gives false.
        return appPrefs.getSelfAppBlockEndTime() > ServerClock.getInstance().getTimeInMillis() &&
                appPrefs.getSelfAppBlockEndTime() > appPrefs.getAppBlockStopTime() &&
                appPrefs.getSelfAppBlockStartTime() <= ServerClock.getInstance().getTimeInMillis();
    }

    public static boolean isScheduleLockEnabled(Context context) {
        try {
            List<Schedule> list = FilterDaoFactory.getInstance(context).getReportDao().getSchedulesByChild(AppPrefs.getInstance(context).getChildSeq());
            for (Schedule schedule : list) {
                // Bit 0 of useStatus marks a schedule in use: useStatus 3 counts, 2 does not. No
                // schedules or a failed query gives false.
                if ((schedule.useStatus & 1) == 1) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean isScheduleLockApplied() {
        // The end timestamp is computed against the current clock reading, and >= keeps the lock
        // applied through the end instant itself.
        return (currentAppLockSchedule != null && currentAppLockSchedule.getEndTimestamp(ServerClock.getInstance().getTime()) >= ServerClock.getInstance().getTimeInMillis());
    }
}
