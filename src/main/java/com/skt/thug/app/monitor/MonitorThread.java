package com.skt.thug.app.monitor;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.AlarmClock;
import android.text.TextUtils;
import android.widget.Toast;

import com.skt.thug.api.param.BlockAlways;
import com.skt.thug.app.activity.LockScreenActivity;
import com.skt.thug.app.lock.LockManager;
import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.volley.parameter.model.Schedule;
import com.skt.thug.model.AppUsageLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import app.db.FilterDaoFactory;
import app.db.UsageLogDao;
import app.hazard.ForegroundAppDetector;
import app.prefs.LockReminderPrefs;
import app.util.PermissionHelper;
import common.DateUtils;
import me.dorvenia.tengine.model.ClockInfo;

import kr.co.calroza.sk.R;
import kr.co.calroza.sk.lock.AppLockManager;
import kr.co.calroza.sk.lock.ReminderItem;

/**
 * The app-blocking loop MonitorService runs: about once a second (at once after wakeUp) it finds
 * the foreground app, decides whether a lock is in effect (self lock, schedule lock, hourly lock,
 * day-of-week time limit) and, when the app is not one that stays usable during the lock, shows
 * LockScreenActivity. Apps on the guardian's block-always list are sent home at any time. Before a
 * lock starts it shows the reminders the child set (LockReminderPrefs) as toasts. The time of the
 * app in front goes into APP_USAGE_LOG, which the lock screen sums up and the sync sends.
 */
public class MonitorThread extends Thread {
    public static final int LOCK_NONE = -1;
    public static final int LOCK_TIME_LIMIT = 0;
    public static final int LOCK_HOURLY = 1;
    public static final int LOCK_SCHEDULE = 2;
    public static final int LOCK_SELF = 3;

    /**
     * Set by the self-lock screens when the child cancels a running self lock; the next check
     * drops the self lock at once, before the stored end time is seen.
     */
    public static AtomicBoolean isSelfLockCanceled = new AtomicBoolean(false);

    private static final Object wakeLock = new Object();
    private static volatile int currentLockType = LOCK_NONE;

    private final Context context;
    private List<Schedule> schedules = null;
    private Set<String> alwaysAvailableApps = null;
    private Set<String> blockAlwaysApps = null;
    /**
     * Usage before this time (ms) is not counted towards today's time limit.
     */
    private long usageCountStart = 0L;
    /**
     * The APP_USAGE_LOG row of the app in front (null when none) and when that app came to the
     * front.
     */
    private AppUsageLog usageLog = null;
    private long usageLogSince = 0L;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MonitorThread(Context context) {
        super("MonitorThread");
        this.context = context.getApplicationContext();
    }

    /**
     * The activities for home, messaging, dialing, calling and alarms: the phone's default apps,
     * which stay usable during every lock.
     */
    public static List<ResolveInfo> getDefaultApp(Context context, PackageManager packageManager) {
        List<ResolveInfo> list = new ArrayList<>();
        Intent[] intents = {
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME),
                new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")),
                new Intent(Intent.ACTION_DIAL, Uri.parse("tel:")),
                new Intent(Intent.ACTION_CALL, Uri.parse("tel:")),
                new Intent(AlarmClock.ACTION_SET_ALARM)
        };
        for (Intent intent : intents) {
            try {
                List<ResolveInfo> found = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                if (found != null) {
                    list.addAll(found);
                }
            } catch (Exception ignored) {
            }
        }
        return list;
    }

    /**
     * The lock type the last check found (LOCK_NONE when none).
     */
    public static int getCurrentLockType() {
        return currentLockType;
    }

    /**
     * Makes the running loop check the foreground app now instead of at its next tick.
     */
    public static void wakeUp() {
        synchronized (wakeLock) {
            wakeLock.notifyAll();
        }
    }

    /**
     * Starts counting today's usage for the time limit anew from now.
     */
    public void initUsageMonitorUsingTimeWithoutDefaultApp() {
        usageCountStart = ServerClock.getInstance().getTimeInMillis();
        MonitorContext.usingTimeWithoutDefaultApp.set(0L);
    }

    @Override
    public void run() {
        while (!isInterrupted()) {
            try {
                // With the screen off nothing can be used, so nothing is checked.
                if (MonitorContext.isScreenOn.get()) {
                    checkForegroundApp();
                }
            } catch (Exception ignored) {
            }
            try {
                synchronized (wakeLock) {
                    wakeLock.wait(1000L);
                }
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * One check: true when the foreground app was blocked (lock screen shown, or sent home for a
     * block-always app).
     */
    public boolean checkForegroundApp() {
        String packageName = ForegroundAppDetector.getForegroundPackage(context);
        MonitorContext.usingTimeWithoutDefaultApp.set(countUsageToday());
        int lockType = getLockType();
        currentLockType = lockType;
        if (lockType == LOCK_NONE) {
            postReminders();
        }
        if (TextUtils.isEmpty(packageName) || context.getPackageName().equals(packageName)) {
            return false;
        }
        if (isBlockAlwaysApp(packageName)) {
            PermissionHelper.goToHome(context);
            return true;
        }
        if (lockType == LOCK_NONE || isAvailableDuringLock(packageName, lockType)) {
            return false;
        }
        Intent intent = new Intent(context, LockScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    /**
     * Self lock first, then schedule, hourly and time-limit locks; LOCK_NONE when none applies.
     */
    private int getLockType() {
        // A cancel from the self-lock screen wins over the stored times for this check.
        if (!isSelfLockCanceled.getAndSet(false) && MonitorContext.isSelfLockApplied(context)) {
            return LOCK_SELF;
        }
        updateScheduleLock();
        if (MonitorContext.isScheduleLockApplied()) {
            return LOCK_SCHEDULE;
        }
        if (MonitorContext.isHourlyLockApplied(context)) {
            return LOCK_HOURLY;
        }
        if (MonitorContext.isTimeLimitLockEnabled(context)) {
            int limitMinutes = LockManager.controller.getTodayLimitMinutes(context);
            if (MonitorContext.usingTimeWithoutDefaultApp.get() >= limitMinutes * 60000L) {
                return LOCK_TIME_LIMIT;
            }
        }
        return LOCK_NONE;
    }

    /**
     * Reloads the child's schedules when they changed and sets the schedule lock in effect now
     * (MonitorContext.currentAppLockSchedule) and the next lock start.
     */
    private void updateScheduleLock() {
        try {
            if (schedules == null || MonitorContext.isScheduleChanged.getAndSet(false)) {
                List<Schedule> list = FilterDaoFactory.getInstance(context).getReportDao()
                        .getSchedulesByChild(AppPrefs.getInstance(context).getChildSeq());
                schedules = list != null ? list : new ArrayList<>();
            }
            ClockInfo now = ServerClock.getInstance().getTime();
            Schedule current = null;
            boolean lockExists = false;
            long nextStart = Long.MAX_VALUE;
            for (Schedule schedule : schedules) {
                if ((schedule.useStatus & Schedule.LOCK_MASK) != Schedule.LOCK_MASK) {
                    continue;
                }
                lockExists = true;
                if (current == null && schedule.isApplicable(now)) {
                    current = schedule;
                }
                nextStart = Math.min(nextStart, schedule.getNextStartTime(now));
            }
            MonitorContext.currentAppLockSchedule = current;
            MonitorContext.isScheduleLockExist = lockExists;
            MonitorContext.nextAppLockScheduleStartTime = nextStart;
        } catch (Exception ignored) {
        }
    }

    /**
     * The default apps, the apps the guardian made always usable and those set as default by the
     * admin stay usable during every lock; apps excepted from the time limit only during it.
     */
    private boolean isAvailableDuringLock(String packageName, int lockType) {
        if (alwaysAvailableApps == null || MonitorContext.isManagedAppChanged.getAndSet(false)) {
            Set<String> packages = new HashSet<>();
            List<ApplicationInfo> apps = AppLockManager.INSTANCE.getBlockableApps(context);
            if (apps != null) {
                for (ApplicationInfo app : apps) {
                    packages.add(app.packageName);
                }
            }
            alwaysAvailableApps = packages;
        }
        if (alwaysAvailableApps.contains(packageName) || MonitorContext.isDefaultAppByAdmin(context, packageName)) {
            return true;
        }
        return lockType == LOCK_TIME_LIMIT && LockManager.controller.isPackageExcepted(context, packageName);
    }

    private boolean isBlockAlwaysApp(String packageName) {
        if (blockAlwaysApps == null || MonitorContext.getBlockAlwaysChanged()) {
            MonitorContext.setBlockAlwaysChanged(false);
            Set<String> packages = new HashSet<>();
            List<BlockAlways> list = AppPrefs.getInstance(context).getBlockAlwaysPackages();
            if (list != null) {
                for (BlockAlways blockAlways : list) {
                    if (blockAlways != null && blockAlways.packageName != null) {
                        packages.add(blockAlways.packageName);
                    }
                }
            }
            blockAlwaysApps = packages;
        }
        return blockAlwaysApps.contains(packageName);
    }

    /**
     * Shows the reminder due now for each kind: of the items not yet shown (notify 0), the smallest
     * value not below the minutes left, once per lock start; a shown item is marked (notify 1),
     * and a new lock start (or day, in Korea's time zone, for the time limit) sets the kind's items
     * back to 0. The key they were set back for is stored, so a new monitor goes on from it.
     */
    private void postReminders() {
        try {
            long now = ServerClock.getInstance().getTimeInMillis();
            if (MonitorContext.isTimeLimitLockEnabled(context)) {
                long left = LockManager.controller.getTodayLimitMinutes(context) * 60000L - MonitorContext.usingTimeWithoutDefaultApp.get();
                Calendar today = ServerClock.getInstance().getCalendar();
                long day = today.get(Calendar.YEAR) * 1000L + today.get(Calendar.DAY_OF_YEAR);
                if (LockReminderPrefs.INSTANCE.updateResetKey(context, R.string.lock_reminder_preferences_time_limit, day)) {
                    LockReminderPrefs.INSTANCE.resetTimeLimit(context);
                }
                List<ReminderItem> items = LockReminderPrefs.INSTANCE.getTimeLimitItems(context);
                ReminderItem item = dueReminder(items, left);
                if (item != null) {
                    LockReminderPrefs.INSTANCE.setTimeLimitItems(context, marked(items, item));
                    mainHandler.post(new TimeLimitReminderToastTask(this, item));
                }
            }
            long nextHourly = getNextHourlyLockStart();
            if (LockReminderPrefs.INSTANCE.updateResetKey(context, R.string.lock_reminder_preferences_time_table, nextHourly)) {
                LockReminderPrefs.INSTANCE.resetTimeTable(context);
            }
            if (nextHourly != Long.MAX_VALUE) {
                List<ReminderItem> items = LockReminderPrefs.INSTANCE.getTimeTableItems(context);
                ReminderItem item = dueReminder(items, nextHourly - now);
                if (item != null) {
                    LockReminderPrefs.INSTANCE.setTimeTableItems(context, marked(items, item));
                    mainHandler.post(new TimeTableReminderToastTask(this, item));
                }
            }
            long nextSchedule = MonitorContext.nextAppLockScheduleStartTime;
            if (LockReminderPrefs.INSTANCE.updateResetKey(context, R.string.lock_reminder_preferences_schedule, nextSchedule)) {
                LockReminderPrefs.INSTANCE.resetSchedule(context);
            }
            if (MonitorContext.isScheduleLockExist && nextSchedule != Long.MAX_VALUE && nextSchedule != Long.MIN_VALUE) {
                List<ReminderItem> items = LockReminderPrefs.INSTANCE.getScheduleItems(context);
                ReminderItem item = dueReminder(items, nextSchedule - now);
                if (item != null) {
                    LockReminderPrefs.INSTANCE.setScheduleItems(context, marked(items, item));
                    mainHandler.post(new ScheduleReminderToastTask(this, item));
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Of the items not shown (notify 0) and smaller than those shown since they were set back, the
     * smallest whose minutes are not below the time left; null when none.
     */
    private static ReminderItem dueReminder(List<ReminderItem> items, long leftMillis) {
        if (items == null || leftMillis <= 0) {
            return null;
        }
        int shown = Integer.MAX_VALUE;
        for (ReminderItem item : items) {
            if (item.getNotify() != 0) {
                shown = Math.min(shown, item.getValue());
            }
        }
        ReminderItem due = null;
        for (ReminderItem item : items) {
            if (item.getNotify() != 0 || item.getValue() >= shown || item.getValue() * 60000L < leftMillis) {
                continue;
            }
            if (due == null || item.getValue() < due.getValue()) {
                due = item;
            }
        }
        return due;
    }

    /** The items with the one shown marked as notified (notify 1). */
    private static List<ReminderItem> marked(List<ReminderItem> items, ReminderItem shown) {
        List<ReminderItem> list = new ArrayList<>();
        for (ReminderItem item : items) {
            list.add(item == shown ? new ReminderItem(item.getValue(), 1) : item);
        }
        return list;
    }

    /**
     * Start (ms) of the next hour the hourly lock covers within a day from now; Long.MAX_VALUE when
     * the hourly lock is off or covers none.
     */
    private long getNextHourlyLockStart() {
        AppPrefs appPrefs = AppPrefs.getInstance(context);
        if (appPrefs.getLockTimeEnabled() != 1) {
            return Long.MAX_VALUE;
        }
        Calendar calendar = ServerClock.getInstance().getCalendar();
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        for (int i = 1; i <= 24; i++) {
            calendar.add(Calendar.HOUR_OF_DAY, 1);
            if (DateUtils.isHourlyLockApplied(appPrefs, calendar)) {
                return calendar.getTimeInMillis();
            }
        }
        return Long.MAX_VALUE;
    }

    public static void showTimeLimitToast(MonitorThread monitorThread, ReminderItem item) {
        monitorThread.showReminder(R.string.lock_reminder_time_limit_toast, item);
    }

    public static void showTimeTableToast(MonitorThread monitorThread, ReminderItem item) {
        monitorThread.showReminder(R.string.lock_reminder_time_table_toast, item);
    }

    public static void showScheduleToast(MonitorThread monitorThread, ReminderItem item) {
        monitorThread.showReminder(R.string.lock_reminder_schedule_toast, item);
    }

    private void showReminder(int messageId, ReminderItem item) {
        try {
            Toast.makeText(context, context.getString(messageId, item.getValue()), Toast.LENGTH_LONG).show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Today's foreground time (ms, since midnight at server time or since the last reset) of the
     * apps the time limit covers, from the usage events. The app in front is logged (logUsage).
     */
    private long countUsageToday() {
        try {
            UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            if (usageStatsManager == null) {
                return 0L;
            }
            Calendar calendar = ServerClock.getInstance().getCalendar();
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long start = Math.max(calendar.getTimeInMillis(), usageCountStart);
            long now = System.currentTimeMillis();
            UsageEvents events = usageStatsManager.queryEvents(start, now);
            UsageEvents.Event event = new UsageEvents.Event();
            String foreground = null;
            long foregroundSince = start;
            long total = 0L;
            while (events.hasNextEvent()) {
                events.getNextEvent(event);
                if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                    total += countedTime(foreground, foregroundSince, event.getTimeStamp());
                    foreground = event.getPackageName();
                    foregroundSince = event.getTimeStamp();
                } else if (event.getEventType() == UsageEvents.Event.MOVE_TO_BACKGROUND
                        && event.getPackageName() != null && event.getPackageName().equals(foreground)) {
                    total += countedTime(foreground, foregroundSince, event.getTimeStamp());
                    foreground = null;
                }
            }
            total += countedTime(foreground, foregroundSince, now);
            logUsage(foreground, foregroundSince, now);
            return total;
        } catch (Exception e) {
            return 0L;
        }
    }

    /**
     * Logs the time (seconds) of the app in front since it came there: its row is brought up to
     * date at each check, and once the sync has sent the row the time goes on in a new one. This
     * app and the excluded apps are not logged.
     */
    private void logUsage(String packageName, long since, long now) {
        try {
            UsageLogDao dao = FilterDaoFactory.getInstance(context).getBlockDao(context);
            long from = since;
            if (usageLog != null && usageLog.getPackageName().equals(packageName) && usageLogSince == since) {
                usageLog.setUsagePeriod((int) ((now - usageLog.getStartDttm().getTime()) / 1000L));
                if (dao.updateUsagePeriod(usageLog) > 0) {
                    return;
                }
                from = now;
            }
            usageLog = null;
            if (packageName == null || context.getPackageName().equals(packageName) || dao.isExcludedApp(packageName)) {
                return;
            }
            int childSeq = AppPrefs.getInstance(context).getChildSeq();
            AppUsageLog log = new AppUsageLog(childSeq, packageName, new Date(from), (int) ((now - from) / 1000L), 0);
            dao.insertLog(log);
            log.setLogSeq(dao.getLatestLogSeq(childSeq, packageName));
            usageLog = log;
            usageLogSince = since;
        } catch (Exception ignored) {
        }
    }

    private long countedTime(String packageName, long from, long to) {
        if (packageName == null || to <= from || context.getPackageName().equals(packageName)) {
            return 0L;
        }
        // Apps usable during the lock or excepted from the time limit do not use up the time.
        if (isAvailableDuringLock(packageName, LOCK_TIME_LIMIT)) {
            return 0L;
        }
        return to - from;
    }
}
