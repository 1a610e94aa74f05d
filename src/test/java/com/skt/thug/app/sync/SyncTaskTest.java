package com.skt.thug.app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.StubServerRule.await;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SubscriptionManager;

import app.db.FilterDaoFactory;

import com.google.gson.JsonArray;
import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.preference.CommonDataPreference;
import com.skt.thug.app.preference.SecurePrefs;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import testsupport.AppHost;
import testsupport.FakeAndroidKeyStore;
import testsupport.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class SyncTaskTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void signedInChild() throws Exception {
        FakeAndroidKeyStore.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS);
        AppPrefs.getInstance(context).setApiToken("token-1");
        AppPrefs.getInstance(context).setChildSeq(7);
    }

    private void simNumber(String number) {
        SubscriptionManager sm = context.getSystemService(SubscriptionManager.class);
        shadowOf(sm).setPhoneNumber(SubscriptionManager.getDefaultSubscriptionId(), number);
    }

    private SyncTask.SyncResult sync() {
        AtomicReference<SyncTask.SyncResult> result = new AtomicReference<>();
        new SyncTask(context, true, false, result::set).execute(null);
        await(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void aSyncStoresTheGuardianSettingsAndSchedules() {
        simNumber("01012345678");

        assertEquals(SyncTask.SyncResult.SUCCESS, sync());

        assertEquals(3, AppPrefs.getInstance(context).getGuardianSeq());
        assertEquals("01098765432", SecurePrefs.getGuardianPhoneNumber(context));
        assertEquals(1, CommonDataPreference.getBlockWithoutSim(context));
        assertEquals(1, AppPrefs.getInstance(context).getHazardEnabled());
        assertEquals(2, FilterDaoFactory.getInstance(context).getReportDao().getSchedulesByChild(7).size());
        assertEquals("0", AppPrefs.getInstance(context).getCertificateStatus());
    }

    @Test
    public void aSyncKeepsTheGuardiansTimeLimitAndSafeWalkOn() {
        simNumber("01012345678");
        server.stub.state.getAsJsonObject("useSettings").addProperty("safeWalk", 1);
        AppPrefs prefs = AppPrefs.getInstance(context);
        prefs.setUsageTimeLimitEnabled(true);
        prefs.setSafeWalkModuleEnabled(true);

        assertEquals(SyncTask.SyncResult.SUCCESS, sync());

        assertTrue(prefs.isUsageTimeLimitEnabled());
        assertEquals(120, prefs.getUsageTimeLimitAllowedTime());
        assertTrue(prefs.isSafeWalkModuleEnabled());
    }

    @Test
    public void aSyncWithNoExcludedAppsLeavesNoneExcluded() {
        simNumber("01012345678");
        JsonArray excluded = new JsonArray();
        excluded.add("com.example.game");
        server.stub.state.add("excludedAppList", excluded);
        assertEquals(SyncTask.SyncResult.SUCCESS, sync());
        assertTrue(FilterDaoFactory.getInstance(context).getBlockDao(context).isExcludedApp("com.example.game"));

        server.stub.state.add("excludedAppList", new JsonArray());
        assertEquals(SyncTask.SyncResult.SUCCESS, sync());

        assertFalse(FilterDaoFactory.getInstance(context).getBlockDao(context).isExcludedApp("com.example.game"));
    }

    @Test
    public void aPhoneThatIsNotTheChildsFailsItsCertification() {
        simNumber("01055556666");
        AppPrefs.getInstance(context).setGuardianSeq(0);

        assertEquals(SyncTask.SyncResult.FAIL, sync());

        assertEquals("1005", AppPrefs.getInstance(context).getCertificateStatus());
        assertEquals(0, AppPrefs.getInstance(context).getGuardianSeq());
    }

    @Test
    public void aLoadedSimRunsTheSyncThroughSyncCheckWorker() throws Exception {
        AppHost.startProviders();
        simNumber("01012345678");
        AppPrefs.getInstance(context).setCertificateStatus("1005");

        context.sendBroadcast(new Intent("android.intent.action.SIM_STATE_CHANGED").putExtra("ss", "LOADED"));
        shadowOf(Looper.getMainLooper()).idle();

        await(() -> AppPrefs.getInstance(context).getGuardianSeq() == 3);
        assertEquals("01098765432", SecurePrefs.getGuardianPhoneNumber(context));
    }
}
