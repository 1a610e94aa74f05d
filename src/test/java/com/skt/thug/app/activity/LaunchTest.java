package com.skt.thug.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.StubServerRule.await;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Process;
import android.provider.Settings;
import android.telephony.SubscriptionManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.preference.CommonDataPreference;
import com.skt.thug.app.preference.NoticePreference;
import com.skt.thug.app.preference.SecurePrefs;
import com.skt.thug.app.receiver.AdminReceiver;
import com.skt.thug.app.service.os.CaptureService;
import com.skt.thug.app.service.os.NLService;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import app.util.PermissionHelper;
import kr.co.calroza.sk.R;
import kr.co.calroza.sk.main.MainV2Activity;
import testsupport.AppHost;
import testsupport.FakeAndroidKeyStore;
import testsupport.FirebaseTokenHost;
import testsupport.PlayServicesAvailabilityHost;
import testsupport.StubServerRule;

/**
 * The launch chain from the launcher icon, against the stand-in. The test plays the user and the
 * phone: it answers the system's permission prompt, switches settings on where a screen sends the
 * user, and hands each screen's result back to LaunchActivity as the system does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FirebaseTokenHost.class, PlayServicesAvailabilityHost.class})
public class LaunchTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private LaunchActivity launch;

    /** Each test is a new process: the preferences object kept for the last test's app is dropped. */
    @Before
    @After
    public void newProcess() throws Exception {
        Field prefs = AppPrefs.class.getDeclaredField("instance");
        prefs.setAccessible(true);
        prefs.set(null, null);
    }

    @Before
    public void phoneWithSim() throws Exception {
        FakeAndroidKeyStore.install();
        AppHost.startProviders();
        SubscriptionManager sm = app.getSystemService(SubscriptionManager.class);
        shadowOf(sm).setPhoneNumber(SubscriptionManager.getDefaultSubscriptionId(), "01012345678");
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** What the user allows on the app-permission screen. */
    private void grantAppPermissions() {
        shadowOf(app).grantPermissions(PermissionHelper.getRequiredPermissions());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.READ_PHONE_NUMBERS);
        shadowOf(app.getPackageManager()).setAutoRevokeWhitelisted(true);
    }

    /** What the user switches on from the permission screen: device admin and the special accesses. */
    private void switchOnSpecialAccess() {
        shadowOf(app.getSystemService(DevicePolicyManager.class)).setActiveAdmin(new ComponentName(app, AdminReceiver.class));
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + NLService.class.getName());
    }

    private void switchOnAccessibility() {
        Settings.Secure.putInt(app.getContentResolver(), "accessibility_enabled", 1);
        Settings.Secure.putString(app.getContentResolver(), "enabled_accessibility_services",
                app.getPackageName() + "/" + CaptureService.class.getName());
    }

    /** A child whose setup finished earlier: everything held, the guardian known, the notice seen. */
    private void setUpChild() {
        grantAppPermissions();
        switchOnSpecialAccess();
        switchOnAccessibility();
        AppPrefs.getInstance(app).setInitialSettingCompleteLevel(2);
        CommonDataPreference.setSelfCertification(app, true);
        CommonDataPreference.setInstalledGuideShown(app, true);
        NoticePreference.setNoticeShown(app, "5");
    }

    /** The next screen the app opens (settings pages the screens open themselves are skipped). */
    private Intent next() {
        Intent[] opened = new Intent[1];
        await(() -> {
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null) opened[0] = intent;
            return opened[0] != null;
        });
        return opened[0];
    }

    private static String name(Intent intent) {
        return intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /** Runs the screen LaunchActivity opened, lets the user act on it, and hands its result back. */
    private void run(Intent opened, Consumer<Activity> user) throws Exception {
        Activity screen = Robolectric.buildActivity(
                Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class), opened).setup().get();
        user.accept(screen);
        await(screen::isFinishing);
        shadowOf(launch).receiveResult(opened, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Taps the confirm button of the dialog the screen shows under the tag. */
    private static void tap(FragmentActivity activity, String dialogTag) {
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(dialogTag) != null);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(dialogTag);
        dialog.requireDialog().findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNewInstallWalksTheSetupScreensAndReachesTheMainScreen() throws Exception {
        server.stub.child().addProperty("guardianRegistered", false);
        server.stub.child().addProperty("selfCertiAppInstalled", 0);
        launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        List<String> reached = new ArrayList<>();

        // The popup notice, then the system's prompt for the phone number.
        tap(launch, "NoticeDialog");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ShadowActivity.PermissionsRequest asked = shadowOf(launch).getLastRequestedPermission();
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        launch.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        String guardianCode = server.stub.state.getAsJsonObject("guardian").get("authCode").getAsString();
        while (true) {
            Intent opened = next();
            reached.add(name(opened));
            if (opened.getComponent().getClassName().equals(MainV2Activity.class.getName())) break;
            switch (name(opened)) {
                case "AppPermissionGuideActivity":
                    grantAppPermissions();
                    run(opened, screen -> { });
                    break;
                case "TermsAndConditionsAgreementActivity":
                    run(opened, screen -> {
                        ListView agreements = screen.findViewById(R.id.lv_agree);
                        await(() -> agreements.getAdapter().getCount() > 0);
                        screen.findViewById(R.id.ib_agree_all).performClick();
                        screen.findViewById(R.id.btn_next).performClick();
                    });
                    break;
                case "SelfCertificationActivity":
                    run(opened, screen -> {
                        ((EditText) screen.findViewById(R.id.et_birthday)).setText(server.stub.state.get("childBirthDay").getAsString());
                        screen.findViewById(R.id.btn_next).performClick();
                    });
                    break;
                case "GuardianAuthActivity":
                    run(opened, screen -> {
                        RecyclerView numbers = screen.findViewById(R.id.tv_phone_number);
                        await(() -> numbers.getAdapter().getItemCount() == 1);
                        screen.findViewById(R.id.iv_legal_agree).performClick();
                        screen.findViewById(R.id.btn_get_auth_code).performClick();
                        View codeInput = screen.findViewById(R.id.et_auth_code);
                        await(() -> codeInput.getVisibility() == View.VISIBLE);
                        ((EditText) codeInput).setText(guardianCode);
                        screen.findViewById(R.id.btn_next).performClick();
                    });
                    break;
                case "PermissionActivity":
                    switchOnSpecialAccess();
                    run(opened, screen -> screen.findViewById(R.id.next).performClick());
                    break;
                case "AccessibilityGuideActivity":
                    run(opened, screen -> {
                        screen.findViewById(R.id.cb_agree).performClick();
                        screen.findViewById(R.id.btn_next).performClick();
                        ShadowActivity.IntentForResult settings = shadowOf(screen).getNextStartedActivityForResult();
                        switchOnAccessibility();
                        shadowOf(screen).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
                    });
                    break;
                case "InstalledGuideActivity":
                    run(opened, screen -> screen.findViewById(R.id.tv_skip).performClick());
                    break;
                default:
                    throw new AssertionError("unexpected screen " + name(opened));
            }
        }

        assertEquals(Arrays.asList("AppPermissionGuideActivity", "TermsAndConditionsAgreementActivity",
                "SelfCertificationActivity", "GuardianAuthActivity", "PermissionActivity",
                "AccessibilityGuideActivity", "InstalledGuideActivity", "MainV2Activity"), reached);
        assertTrue(server.stub.child().get("guardianRegistered").getAsBoolean());
        assertTrue(server.stub.child().get("joined").getAsBoolean());
        assertEquals(1, server.stub.child().get("selfCertiAppInstalled").getAsInt());
        assertEquals(2, AppPrefs.getInstance(app).getInitialSettingCompleteLevel());
        assertEquals("01098765432", SecurePrefs.getGuardianPhoneNumber(app));
        assertTrue(launch.isFinishing());
    }

    @Test
    public void aSetUpChildGoesStraightToTheMainScreen() {
        setUpChild();
        launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();

        Intent opened = next();
        assertEquals(MainV2Activity.class.getName(), opened.getComponent().getClassName());
        assertFalse(opened.hasExtra("installCompleted"));
        assertTrue(launch.isFinishing());
    }

    @Test
    public void status4006OpensTheAgeGuideAndEndsTheLaunch() {
        setUpChild();
        server.stub.child().addProperty("ageStatus", "4006");
        launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();

        assertEquals(EightOrLessGuideActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(launch.isFinishing());
    }

    @Test
    public void aNumberThatIsNoMemberOpensTheNotMemberGuide() {
        setUpChild();
        server.stub.child().addProperty("phoneNumber", "01000000000");
        launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();

        assertEquals(NotMemberGuideActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(launch.isFinishing());
    }

    @Test
    public void aNewerVersionForcesTheUpdateFromTheStore() {
        setUpChild();
        server.stub.child().addProperty("updateVersionCode", PermissionHelper.getVersionCode(app) + 1);
        launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();

        tap(launch, "CommonDialog");
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("onestore://"));
        assertTrue(launch.isFinishing());
    }

    @Test
    public void aRevokedPermissionStopsTheChainAtItsScreen() throws Exception {
        setUpChild();
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();

        Intent opened = next();
        assertEquals(AppPermissionBlockActivity.class.getName(), opened.getComponent().getClassName());
        // The user leaves the block screen without allowing it: the app ends there.
        shadowOf(launch).receiveResult(opened, Activity.RESULT_CANCELED, null);
        assertTrue(launch.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
