package com.skt.thug.app.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.StubServerRule.await;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.preference.ScheduleNotificationPreference;
import com.skt.thug.app.service.os.MonitorService;
import com.skt.thug.model.UserType;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kr.co.calroza.sk.R;
import testsupport.AppHost;
import testsupport.FakeAndroidKeyStore;
import testsupport.SetupUser;
import testsupport.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void signedInChild() throws Exception {
        FakeAndroidKeyStore.install();
        AppPrefs.getInstance(context).setApiToken("token-1");
        AppPrefs.getInstance(context).setChildSeq(7);
        AppPrefs.getInstance(context).setUserType(UserType.Child);
    }

    @Test
    public void aChildAskingToDropTheDeviceAdminIsWarnedAndReported() {
        CharSequence warning = new AdminReceiver().onDisableRequested(context, new Intent());

        assertEquals(context.getString(R.string.admin_receiver_warning), warning);
        await(() -> server.stub.state.has("adminDisableRequests"));
        assertEquals(7, server.stub.list("adminDisableRequests").get(0).getAsInt());
    }

    @Test
    public void aNetworkChangeRunsTheSyncCheck() throws Exception {
        AppHost.startProviders();
        SetupUser.readableSimNumber();
        AppPrefs.getInstance(context).setCertificateStatus("0");

        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        await(() -> AppPrefs.getInstance(context).getGuardianSeq() == 3);
    }

    @Test
    public void aDismissedScheduleNotificationClearsOnlyItsOwnReminder() {
        ScheduleNotificationPreference.setScheduleStartTime(context, "202612151000");
        ScheduleNotificationPreference.setScheduleHourAgo(context, "202612150900");

        context.sendBroadcast(new Intent("kr.co.calroza.sk.action.NOTIFICATION_DELETED")
                .setPackage(context.getPackageName()).putExtra("notificationId", 2147483640));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("", ScheduleNotificationPreference.getScheduleStartTime(context));
        assertEquals("202612150900", ScheduleNotificationPreference.getScheduleHourAgo(context));
    }

    @Test
    public void anUpdateOfTheAppStartsTheMonitorAgain() {
        AppPrefs.getInstance(context).setInitialSettingCompleteLevel(2);

        context.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(MonitorService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }
}
