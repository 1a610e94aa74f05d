package com.skt.thug.app.worker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.StubServerRule.await;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.model.ManagedApp;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.List;

import app.db.FilterDaoFactory;
import kr.co.calroza.sk.R;
import testsupport.AppHost;
import testsupport.FakeAndroidKeyStore;
import testsupport.SetupUser;
import testsupport.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class WorkersTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void signedInChild() throws Exception {
        FakeAndroidKeyStore.install();
        AppHost.startProviders();
        SetupUser.readableSimNumber();
        AppPrefs.getInstance(context).setApiToken("token-1");
        AppPrefs.getInstance(context).setChildSeq(7);
    }

    private int allowStatusOf(String packageName) {
        List<ManagedApp> apps = FilterDaoFactory.getInstance(context).getSettingsDao().findByChild(7);
        for (ManagedApp app : apps) {
            if (app.getPackageName().equals(packageName)) return app.getAllowStatus();
        }
        return -1;
    }

    @Test
    public void anAllowedAppPushStoresTheGuardiansAllowedApps() {
        server.stub.list("apps").get(1).getAsJsonObject().addProperty("allowStatus", 1);

        AlwaysUseAppWorker.enqueuer.enqueue(context);

        await(() -> allowStatusOf("com.example.chat") == 1);
    }

    @Test
    public void aPesterAnswerSyncsThenTellsTheChild() {
        server.stub.list("apps").get(0).getAsJsonObject().addProperty("allowStatus", 1);
        NotificationManager nm = context.getSystemService(NotificationManager.class);

        PesterAppWorker.enqueuer.enqueue(context, "게임", 1);

        await(() -> !shadowOf(nm).getAllNotifications().isEmpty());
        assertEquals(1, allowStatusOf("com.example.game"));
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals(context.getString(R.string.push_pester_message, "게임", context.getString(R.string.push_pester_accept)),
                shadowOf(n).getContentText().toString());
    }

    @Test
    public void anOnDemandSyncWaitsForTheNetworkThenSyncsACertifiedPhone() {
        AppPrefs.getInstance(context).setCertificateStatus("0");
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        Network network = cm.getActiveNetwork();
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(network, capabilities);

        SyncOnDemandWorker.Companion.enqueue(context);
        // The phone's network is up: the system tells the callbacks registered for it.
        await(() -> !shadowOf(cm).getNetworkCallbacks().isEmpty());
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onCapabilitiesChanged(network, capabilities);
        }

        await(() -> AppPrefs.getInstance(context).getGuardianSeq() == 3);
    }
}
