package com.skt.thug.app.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.PushHost.push;
import static testsupport.StubServerRule.await;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.skt.thug.app.monitor.MonitorContext;
import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.preference.LockPreferences;
import com.skt.thug.app.trouble.TroubleIntentService;
import com.skt.thug.model.UserType;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.db.FilterDaoFactory;
import kr.co.calroza.sk.R;
import notice.PushNotice;
import testsupport.AppHost;
import testsupport.FakeAndroidKeyStore;
import testsupport.SetupUser;
import testsupport.StubServerRule;

/**
 * The guardian's pushes, one of each kind, through the messaging service as Play services hands
 * them over (on a thread of its own), and the receivers around them.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = context.getSystemService(NotificationManager.class);

    @Before
    public void signedInChild() throws Exception {
        FakeAndroidKeyStore.install();
        AppHost.newProcess();
        AppHost.startProviders();
        SetupUser.readableSimNumber();
        AppPrefs.getInstance(context).setApiToken("token-1");
        AppPrefs.getInstance(context).setChildSeq(7);
        AppPrefs.getInstance(context).setUserType(UserType.Child);
    }

    @Test
    public void aLockWeekOffPushTurnsTheLimitOffAndFetchesTheDayLimits() {
        AppPrefs.getInstance(context).setUsageTimeLimitEnabled(true);

        push("pushAction", "REQUEST_LOCK_WEEK", "enable", "0");

        await(() -> LockPreferences.Companion.getInstance(context).getMondayTime(context) == 120);
        assertEquals(180, LockPreferences.Companion.getInstance(context).getSaturdayTime(context));
        // The guardian set no limit for Sunday.
        assertEquals(-2300, LockPreferences.Companion.getInstance(context).getSundayTime(context));
    }

    @Test
    public void aSimpleLockChangeStoresTheLimitAndReportsTheUsageState() {
        push("pushAction", "CHANGE_SIMPLE_LOCK", "enabled", "1", "allowedTime", "90");

        assertTrue(AppPrefs.getInstance(context).isUsageTimeLimitEnabled());
        await(() -> server.stub.state.has("usageStatuses"));
        JsonObject status = server.stub.list("usageStatuses").get(0).getAsJsonObject();
        assertTrue(status.get("usageTimeLimitEnabled").getAsBoolean());
        assertEquals("7", status.get("childSeq").getAsString());
        Notification shown = shadowOf(nm).getNotification(2147483646);
        assertEquals("부모가 하루 약속시간을 01시간 30분으로 설정하였습니다.", shadowOf(shown).getContentText().toString());
        assertEquals("자녀 보호", shadowOf(shown).getContentTitle().toString());
    }

    @Test
    public void aSchedulePushFetchesTheGuardiansSchedules() {
        push("pushAction", "UPDATE_GUARDIAN_APP_LOCK_SCHEDULE");

        await(() -> FilterDaoFactory.getInstance(context).getReportDao().getSchedulesByChild(7).size() == 2);
    }

    @Test
    public void aSettingPushStoresTheSetting() {
        push("pushAction", "BLOCK_PAYMENT_ENABLED", "enabled", "1");

        assertEquals(1, AppPrefs.getInstance(context).getBlockPayment());
    }

    @Test
    public void aPushToAGuardiansPhoneChangesNothing() {
        AppPrefs.getInstance(context).setUserType(UserType.Guardian);

        push("pushAction", "BLOCK_PAYMENT_ENABLED", "enabled", "1");

        assertEquals(0, AppPrefs.getInstance(context).getBlockPayment());
    }

    @Test
    public void aNoticePushShowsANotificationThatOpensTheNotice() {
        push("pushAction", "NOTICE_POPUP", "title", "공지", "message", "새 소식", "seq", "2", "typeSeq", "5");

        await(() -> !shadowOf(nm).getAllNotifications().isEmpty());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("새 소식", shadowOf(n).getContentText().toString());
        Intent opens = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("NOTICE_POPUP", opens.getAction());
        PushNotice notice = (PushNotice) opens.getSerializableExtra("com.skt.thug.app.extra.PUSH_NOTICE");
        assertEquals("5", notice.typeSeq);
        assertEquals("2", notice.notiSeq);
    }

    @Test
    public void aSyncPushSyncsWithTheGuardiansSide() {
        push("pushAction", "CHILD_SYNC");

        assertEquals(3, AppPrefs.getInstance(context).getGuardianSeq());
    }

    @Test
    public void anAlwaysBlockPushFetchesTheBlockedApps() {
        MonitorContext.setBlockAlwaysChanged(false);

        push("pushAction", "BLOCK_ALWAYS_PACKAGES");

        await(() -> !AppPrefs.getInstance(context).getBlockAlwaysPackages().isEmpty());
        assertEquals("com.example.casino", AppPrefs.getInstance(context).getBlockAlwaysPackages().get(0).packageName);
        assertTrue(MonitorContext.getBlockAlwaysChanged());
    }

    @Test
    public void anAlwaysBlockPushWithAStaleTokenRenewsItAndStoresTheNewList() {
        server.stub.state.addProperty("blockAlwaysPackagesVersion", 3);
        server.stub.renewToken();

        push("pushAction", "BLOCK_ALWAYS_PACKAGES");

        await(() -> AppPrefs.getInstance(context).getBlockAlwaysPackagesVersion() == 3);
    }

    @Test
    public void aNewTokenIsSentToTheServer() {
        AppPrefs.getInstance(context).setInitialSettingCompleteLevel(2);
        ChildFirebaseMessagingService service = Robolectric.setupService(ChildFirebaseMessagingService.class);

        service.onNewToken("fcm-token-9");

        await(() -> server.stub.child().has("pushToken"));
        assertEquals("fcm-token-9", server.stub.child().get("pushToken").getAsString());
    }

    @Test
    public void aClockChangeMarksAppsAndSchedulesForReapplying() {
        MonitorContext.isScheduleChanged.set(false);
        MonitorContext.isManagedAppChanged.set(false);

        context.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(MonitorContext.isScheduleChanged.get());
        assertTrue(MonitorContext.isManagedAppChanged.get());
    }

    @Test
    public void anUpdateOfTheAppRefetchesTheDayLimits() {
        AppPrefs.getInstance(context).setUsageTimeLimitEnabled(true);
        AppPrefs.getInstance(context).setUsageTimeLimitAllowedTime(60);

        context.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        shadowOf(Looper.getMainLooper()).idle();

        await(() -> AppPrefs.getInstance(context).getUsageTimeLimitAllowedTime() == -5959);
        assertEquals(120, LockPreferences.Companion.getInstance(context).getMondayTime(context));
    }

    /**
     * The system hands a package broadcast to the receivers whose whole filter matches (scheme
     * "package"); Robolectric registers the manifest's receivers by their actions only, so it goes
     * to each by name.
     */
    private void packageBroadcast(String action, String packageName) {
        Intent intent = new Intent(action, Uri.parse("package:" + packageName));
        for (ResolveInfo receiver : context.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            context.sendBroadcast(new Intent(intent).setClassName(context, receiver.activityInfo.name));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The packages of the app list the stand-in last received. */
    private List<String> appListSent() {
        List<String> packages = new ArrayList<>();
        if (server.stub.child().has("managedAppList")) {
            for (JsonElement app : server.stub.child().getAsJsonArray("managedAppList")) {
                packages.add(app.getAsJsonObject().get("packageName").getAsString());
            }
        }
        return packages;
    }

    @Test
    public void anInstalledAndARemovedAppChangeTheAppListSent() {
        push("pushAction", "CHILD_SYNC");

        packageBroadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.new");
        packageBroadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example.video");

        await(() -> appListSent().contains("com.example.new") && !appListSent().contains("com.example.video"));
        assertTrue(appListSent().contains("com.example.game"));
    }

    @Test
    public void aReceivedTroubleIsPassedOnToTheGuardiansSide() {
        Intent trouble = new Intent("kr.co.calroza.sk.action.SYNC_TROUBLE_MESSAGE")
                .putExtra("url", "https://search.example/?q=x")
                .putExtra("searchEngineId", "web")
                .putExtra("keyword", "abcdefghijklmnopqrstuvwxy");

        TroubleIntentService.handleIntent(context, trouble);

        await(() -> server.stub.state.has("troubles"));
        JsonObject sent = server.stub.list("troubles").get(0).getAsJsonObject();
        assertEquals("abcdefghijklmnopqrst...", sent.get("searchKeyword").getAsString());
        assertEquals(7, sent.get("childSeq").getAsInt());
        await(() -> FilterDaoFactory.getInstance(context).getTroubleDao().findUnsentByChild(7).isEmpty());
    }
}
