package com.skt.thug.app.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.PushHost.push;
import static testsupport.StubServerRule.await;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.skt.thug.app.activity.LaunchActivity;
import com.skt.thug.app.activity.LockScreenActivity;
import com.skt.thug.app.lock.LockManager;
import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.preference.LockPreferences;
import com.skt.thug.app.receiver.AdminReceiver;
import com.skt.thug.app.sync.SyncTask;
import com.skt.thug.app.volley.parameter.model.Schedule;
import com.skt.thug.app.worker.AlwaysBlockAppWorker;
import com.skt.thug.model.ManagedApp;
import com.skt.thug.model.UserType;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.Calendar;
import java.util.List;

import app.db.FilterDaoFactory;
import app.db.UsageLogDao;
import app.prefs.LockReminderPrefs;
import app.util.PermissionHelper;
import kr.co.calroza.sk.R;
import kr.co.calroza.sk.lock.ReminderItem;
import testsupport.AppHost;
import testsupport.FakeAndroidKeyStore;
import testsupport.SetupUser;
import testsupport.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class MonitorTest {

    private static final String GAME = "com.example.game";
    private static final String CHAT = "com.example.chat";

    @Rule
    public final StubServerRule server = new StubServerRule();

    private final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void child() throws Exception {
        FakeAndroidKeyStore.install();
        AppHost.newProcess();
        AppHost.startProviders();
        AppPrefs.getInstance(context).setApiToken("token-1");
        AppPrefs.getInstance(context).setChildSeq(7);
        MonitorContext.setBlockAlwaysChanged(false);
        MonitorThread.isSelfLockCanceled.set(false);
        MonitorContext.isScheduleChanged.set(true);
        MonitorContext.isManagedAppChanged.set(true);
    }

    /** The process ends with the test: what its preferences objects hold goes with it. */
    @After
    public void processEnds() throws Exception {
        AppHost.newProcess();
    }

    /** The child opens an app: the system's usage events show it in the foreground. */
    private void open(String packageName) {
        UsageStatsManager usm = context.getSystemService(UsageStatsManager.class);
        shadowOf(usm).addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent()
                .setPackage(packageName)
                .setTimeStamp(System.currentTimeMillis() - 500)
                .setEventType(UsageEvents.Event.MOVE_TO_FOREGROUND)
                .build());
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    /** The child's phone as the guardian's side knows it: its SIM number, readable; the pushes reach it. */
    private void childPhone() {
        SetupUser.readableSimNumber();
        AppPrefs.getInstance(context).setUserType(UserType.Child);
    }

    private void assertLockScreenShown() {
        Intent started = shadowOf(context).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(LockScreenActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aSelfLockBlocksAnAppButNotOneTheGuardianAlwaysAllows() {
        install(GAME);
        install(CHAT);
        FilterDaoFactory.getInstance(context).getSettingsDao()
                .save(new ManagedApp(7, CHAT, 1, "채팅", ManagedApp.ALLOW_STATUS_ALL, 0));
        long now = ServerClock.getInstance().getTimeInMillis();
        AppPrefs.getInstance(context).setSelfAppBlockStartTime(now - 60_000L);
        AppPrefs.getInstance(context).setSelfAppBlockEndTime(now + 3_600_000L);
        MonitorThread monitor = new MonitorThread(context);

        open(GAME);
        assertTrue(monitor.checkForegroundApp());
        assertLockScreenShown();

        open(CHAT);
        assertFalse(monitor.checkForegroundApp());
        assertNull(shadowOf(context).getNextStartedActivity());
    }

    @Test
    public void aScheduleLockInEffectNowBlocksTheApp() {
        install(GAME);
        Schedule schedule = new Schedule();
        schedule.scheduleSeq = 1;
        schedule.childSeq = 7;
        schedule.name = "공부";
        schedule.mode = Schedule.MODE_REPEAT;
        schedule.dayOfWeek = 127;
        schedule.startHour = 0;
        schedule.startMinute = 0;
        schedule.endHour = 23;
        schedule.endMinute = 59;
        schedule.useStatus = Schedule.LOCK_MASK;
        FilterDaoFactory.getInstance(context).getReportDao().insertSchedule(schedule);
        MonitorThread monitor = new MonitorThread(context);

        open(GAME);
        assertTrue(monitor.checkForegroundApp());
        assertLockScreenShown();
        assertEquals("공부", MonitorContext.currentAppLockSchedule.name);
    }

    @Test
    public void aPermissionTakenAwayOpensTheLaunchChecks() {
        shadowOf(context).grantPermissions(PermissionHelper.getRequiredPermissions());
        AppOpsManager appOps = context.getSystemService(AppOpsManager.class);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName(), AppOpsManager.MODE_ALLOWED);
        ShadowSettings.setCanDrawOverlays(true);
        DevicePolicyManager dpm = context.getSystemService(DevicePolicyManager.class);
        shadowOf(dpm).setActiveAdmin(new ComponentName(context, AdminReceiver.class));
        PermissionThread permissionThread = new PermissionThread(context);

        assertFalse(permissionThread.checkPermissions());
        assertNull(shadowOf(context).getNextStartedActivity());

        // The child turns drawing over other apps off in the settings.
        ShadowSettings.setCanDrawOverlays(false);

        assertTrue(permissionThread.checkPermissions());
        Intent started = shadowOf(context).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("fromPermissionThread", false));
    }

    /** The guardian's day limit, the same minutes every day, with no schedule. */
    private void limitEveryDay(int minutes) {
        FilterDaoFactory.getInstance(context).getReportDao().deleteByChildSeq(7);
        AppPrefs.getInstance(context).setUsageTimeLimitEnabled(true);
        LockPreferences limits = LockPreferences.Companion.getInstance(context);
        limits.setMondayTime(context, minutes);
        limits.setTuesdayTime(context, minutes);
        limits.setWednesdayTime(context, minutes);
        limits.setThursdayTime(context, minutes);
        limits.setFridayTime(context, minutes);
        limits.setSaturdayTime(context, minutes);
        limits.setSundayTime(context, minutes);
    }

    /**
     * The app counts today's use from midnight in Korea: in the day's first minutes this waits
     * until the given minutes before now fall in today.
     */
    private static void todayHasLasted(int minutes) throws InterruptedException {
        Calendar midnight = ServerClock.getInstance().getCalendar();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        long wait = midnight.getTimeInMillis() + minutes * 60_000L + 5_000L - System.currentTimeMillis();
        if (wait > 0) {
            Thread.sleep(wait);
        }
    }

    @Test
    public void theDayLimitLocksOnlyOnceTodaysUseHasReachedIt() throws Exception {
        install(GAME);
        limitEveryDay(2);
        todayHasLasted(3);
        MonitorThread monitor = new MonitorThread(context);
        UsageStatsManager usm = context.getSystemService(UsageStatsManager.class);
        long now = System.currentTimeMillis();

        // One minute of the game today: under the two-minute limit.
        shadowOf(usm).addEvent(GAME, now - 60_000L, UsageEvents.Event.MOVE_TO_FOREGROUND);
        assertFalse(monitor.checkForegroundApp());
        assertNull(shadowOf(context).getNextStartedActivity());

        // Three minutes: the limit is used up.
        shadowOf(usm).addEvent(GAME, now - 180_000L, UsageEvents.Event.MOVE_TO_FOREGROUND);
        assertTrue(monitor.checkForegroundApp());
        assertLockScreenShown();
        assertEquals(MonitorThread.LOCK_TIME_LIMIT, MonitorContext.getLockType(context));
    }

    @Test
    public void theTimeOfTheAppInFrontReachesTheLockScreenAndTheSync() throws Exception {
        install(GAME);
        FilterDaoFactory.getInstance(context).getBlockDao(context).deleteAllLogs();
        limitEveryDay(200);
        todayHasLasted(2);
        UsageStatsManager usm = context.getSystemService(UsageStatsManager.class);

        // The game has been in front for two minutes; the monitor checks it twice.
        shadowOf(usm).addEvent(GAME, System.currentTimeMillis() - 120_000L, UsageEvents.Event.MOVE_TO_FOREGROUND);
        MonitorThread monitor = new MonitorThread(context);
        monitor.checkForegroundApp();
        monitor.checkForegroundApp();

        LockScreenActivity lockScreen = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        TextView useTime = lockScreen.findViewById(R.id.tv_use_time);
        TextView remainTime = lockScreen.findViewById(R.id.tv_lock_remain_time1);
        await(() -> useTime.length() > 0 && remainTime.length() > 0);
        assertEquals(lockScreen.getString(R.string.lock_screen_unlock_info, "0", "2"), useTime.getText().toString());
        assertEquals(lockScreen.getString(R.string.lock_screen_time_limit_remain1,
                lockScreen.getString(R.string.lock_screen_hour_minute, 3, 18)), remainTime.getText().toString());

        // The sync sends the day's summary to the stand-in and clears what it sent.
        SetupUser.readableSimNumber();
        new SyncTask(context, true, false, null).execute(null);
        await(() -> server.stub.child().has("appUsageLogSummaryList"));
        JsonObject sent = server.stub.child().getAsJsonArray("appUsageLogSummaryList").get(0).getAsJsonObject();
        assertEquals(GAME, sent.get("packageName").getAsString());
        assertTrue(sent.get("usageTime").getAsInt() >= 120);
        await(() -> FilterDaoFactory.getInstance(context).getBlockDao(context).getSummaries(7).isEmpty());
        assertTrue(UsageLogDao.getUsageTime(context) >= 120);
    }

    @Test
    public void minutesTheGuardianGrantsForTodayReplaceTheDayLimit() throws Exception {
        install(GAME);
        FilterDaoFactory.getInstance(context).getBlockDao(context).deleteAllLogs();
        limitEveryDay(2);
        todayHasLasted(3);
        AppPrefs.getInstance(context).setUserType(UserType.Child);
        long now = ServerClock.getInstance().getTimeInMillis();
        push("pushAction", "REQUEST_LOCK_WEEK_EXCEPTION", "date", String.valueOf(now), "minute", "60");
        MonitorThread monitor = new MonitorThread(context);
        UsageStatsManager usm = context.getSystemService(UsageStatsManager.class);

        // Three minutes of the game today: over the day's two, under today's sixty.
        shadowOf(usm).addEvent(GAME, System.currentTimeMillis() - 180_000L, UsageEvents.Event.MOVE_TO_FOREGROUND);
        assertFalse(monitor.checkForegroundApp());
        assertNull(shadowOf(context).getNextStartedActivity());

        // The lock screen tells today's limit and what is left of it.
        LockScreenActivity lockScreen = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        TextView limit = lockScreen.findViewById(R.id.tv_lock_info1);
        TextView remainTime = lockScreen.findViewById(R.id.tv_lock_remain_time1);
        await(() -> limit.length() > 0 && remainTime.length() > 0);
        assertEquals(lockScreen.getString(R.string.lock_screen_time_limit_info1, "01:00"), limit.getText().toString());
        assertEquals(lockScreen.getString(R.string.lock_screen_time_limit_remain1,
                lockScreen.getString(R.string.lock_screen_minute, 57)), remainTime.getText().toString());

        // Minutes granted for yesterday leave today's limit at the day's two.
        push("pushAction", "REQUEST_LOCK_WEEK_EXCEPTION", "date", String.valueOf(now - 86_400_000L), "minute", "60");
        assertTrue(monitor.checkForegroundApp());
    }

    @Test
    public void theTimeLimitReminderShowsOnceWhenItsMinutesAreLeft() throws Exception {
        install(GAME);
        limitEveryDay(11);
        todayHasLasted(2);
        MonitorThread monitor = new MonitorThread(context);
        UsageStatsManager usm = context.getSystemService(UsageStatsManager.class);

        // Two of eleven minutes used: nine left, within the one reminder a new install has (10).
        shadowOf(usm).addEvent(GAME, System.currentTimeMillis() - 120_000L, UsageEvents.Event.MOVE_TO_FOREGROUND);
        monitor.checkForegroundApp();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(context.getString(R.string.lock_reminder_time_limit_toast, 10), ShadowToast.getTextOfLatestToast());
        assertEquals(1, LockReminderPrefs.INSTANCE.getTimeLimitItems(context).get(0).getNotify());
        monitor.checkForegroundApp();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void aNewMonitorKeepsTodaysShownReminderAndTheGuardiansNewLimitRemindsAgain() throws Exception {
        install(GAME);
        limitEveryDay(7);
        todayHasLasted(3);
        AppPrefs.getInstance(context).setUserType(UserType.Child);
        LockReminderPrefs.INSTANCE.setTimeLimitItems(context, List.of(new ReminderItem(5, 0)));
        UsageStatsManager usm = context.getSystemService(UsageStatsManager.class);

        // Three of seven minutes used: the five-minute reminder shows.
        shadowOf(usm).addEvent(GAME, System.currentTimeMillis() - 180_000L, UsageEvents.Event.MOVE_TO_FOREGROUND);
        new MonitorThread(context).checkForegroundApp();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());

        // The process starts again with a new monitor, the same day: nothing more.
        AppHost.newProcess();
        MonitorThread monitor = new MonitorThread(context);
        monitor.checkForegroundApp();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());

        // The guardian raises the day's limit to eight: with five minutes left the reminder again.
        JsonObject minutes = new JsonObject();
        for (String day : new String[]{"MON", "TUE", "WED", "THU", "FRI", "SAT", "SUN"}) {
            minutes.addProperty(day, 8);
        }
        server.stub.state.getAsJsonObject("timeLimits").add("minutes", minutes);
        push("pushAction", "REQUEST_LOCK_WEEK", "enable", "1");
        await(() -> LockManager.controller.getTodayLockTime(context) == 8
                && LockReminderPrefs.INSTANCE.getTimeLimitItems(context).get(0).getNotify() == 0);
        monitor.checkForegroundApp();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void anAppTheGuardianBlocksAlwaysIsSentHomeOutsideAnyLock() {
        // The seed's guardian blocks com.example.casino at all times.
        install("com.example.casino");
        MonitorThread monitor = new MonitorThread(context);

        AlwaysBlockAppWorker.enqueuer.enqueue(context);
        await(MonitorContext::getBlockAlwaysChanged);

        open("com.example.casino");
        assertTrue(monitor.checkForegroundApp());
        Intent started = shadowOf(context).getNextStartedActivity();
        assertTrue(started.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void anAppBroughtToTheFrontInAnHourTheGuardianLockedIsLocked() {
        install(GAME);
        childPhone();
        // The guardian turns the hourly lock on for this hour and the next on every day; the sync
        // brings it.
        JsonObject hourly = server.stub.state.getAsJsonObject("hourlyLock");
        hourly.addProperty("lockTimeEnabled", 1);
        String[] masks = hourly.get("lockTimeMatrix").getAsString().split(",");
        int hour = ServerClock.getInstance().getCalendar().get(Calendar.HOUR_OF_DAY);
        masks[hour] = "127";
        masks[(hour + 1) % 24] = "127";
        hourly.addProperty("lockTimeMatrix", String.join(",", masks));
        push("pushAction", "CHILD_SYNC");
        MonitorThread monitor = new MonitorThread(context);

        open(GAME);
        assertTrue(monitor.checkForegroundApp());
        assertLockScreenShown();
        assertTrue(MonitorContext.isHourlyLockApplied(context));
    }

    @Test
    public void aRunningMonitorTakesUpTheGuardiansNewScheduleAndAllowedApp() {
        install(GAME);
        install(CHAT);
        childPhone();
        MonitorThread monitor = new MonitorThread(context);
        open(GAME);
        monitor.checkForegroundApp();

        // The guardian's schedules become one all-day lock.
        JsonObject allDay = server.stub.list("schedules").get(0).getAsJsonObject().deepCopy();
        allDay.addProperty("name", "종일");
        allDay.addProperty("dayOfWeek", 127);
        allDay.addProperty("startHour", 0);
        allDay.addProperty("endHour", 23);
        allDay.addProperty("endMinute", 59);
        server.stub.list("schedules").set(0, allDay);
        server.stub.list("schedules").remove(1);
        push("pushAction", "UPDATE_GUARDIAN_APP_LOCK_SCHEDULE");
        await(() -> monitor.checkForegroundApp() && MonitorContext.currentAppLockSchedule != null
                && "종일".equals(MonitorContext.currentAppLockSchedule.name));

        // The guardian allows the chat app at all times.
        server.stub.list("apps").get(1).getAsJsonObject().addProperty("allowStatus", ManagedApp.ALLOW_STATUS_ALL);
        push("pushAction", "UPDATE_GUARDIAN_ALLOWED_APP");
        open(CHAT);
        await(() -> !monitor.checkForegroundApp());
    }
}
