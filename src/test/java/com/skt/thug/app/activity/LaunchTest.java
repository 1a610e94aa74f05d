package com.skt.thug.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;

import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.preference.CommonDataPreference;
import com.skt.thug.app.preference.NoticePreference;
import com.skt.thug.app.preference.SecurePrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.PermissionHelper;
import kr.co.calroza.sk.R;
import kr.co.calroza.sk.main.MainV2Activity;
import testsupport.AppHost;
import testsupport.FirebaseTokenHost;
import testsupport.PlayServicesAvailabilityHost;
import testsupport.SetupUser;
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
    private SetupUser user;

    /** Each test is a new process: the preferences object kept for the last test's app is dropped. */
    @Before
    @After
    public void newProcess() throws Exception {
        AppHost.newProcess();
    }

    @Before
    public void phoneWithSim() throws Exception {
        user = new SetupUser(server.stub);
        user.phoneWithSim();
    }

    /** A child whose setup finished earlier: everything held, the guardian known, the notice seen. */
    private void setUpChild() {
        user.grantAppPermissions();
        user.switchOnSpecialAccess();
        user.switchOnAccessibility();
        AppPrefs.getInstance(app).setInitialSettingCompleteLevel(2);
        CommonDataPreference.setSelfCertification(app, true);
        CommonDataPreference.setInstalledGuideShown(app, true);
        NoticePreference.setNoticeShown(app, "5");
    }

    @Test
    public void aNewInstallWalksTheSetupScreensAndReachesTheMainScreen() throws Exception {
        server.stub.child().addProperty("guardianRegistered", false);
        server.stub.child().addProperty("selfCertiAppInstalled", 0);
        launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        List<String> reached = new ArrayList<>();

        // The popup notice, then the system's prompt for the phone number.
        user.confirmNoticeAndAllowPhoneNumber(launch);

        while (true) {
            Intent opened = user.next();
            reached.add(SetupUser.name(opened));
            if (opened.getComponent().getClassName().equals(MainV2Activity.class.getName())) break;
            user.walk(launch, opened, screen -> { });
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

        Intent opened = user.next();
        assertEquals(MainV2Activity.class.getName(), opened.getComponent().getClassName());
        assertFalse(opened.hasExtra("installCompleted"));
        assertTrue(launch.isFinishing());
    }

    @Test
    public void status4006OpensTheAgeGuideAndEndsTheLaunch() {
        setUpChild();
        server.stub.child().addProperty("ageStatus", "4006");
        launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();

        assertEquals(EightOrLessGuideActivity.class.getName(), user.next().getComponent().getClassName());
        assertTrue(launch.isFinishing());
    }

    @Test
    public void aNumberThatIsNoMemberOpensTheNotMemberGuide() {
        setUpChild();
        server.stub.child().addProperty("phoneNumber", "01000000000");
        launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();

        assertEquals(NotMemberGuideActivity.class.getName(), user.next().getComponent().getClassName());
        assertTrue(launch.isFinishing());
    }

    @Test
    public void aTesterSignedInOnTheNotMemberGuideIsTheChildAfterTheRestart() {
        setUpChild();
        // The service knows the child by the tester's number, not by the SIM's.
        JsonObject tester = server.stub.list("testers").get(0).getAsJsonObject();
        server.stub.child().add("phoneNumber", tester.get("phoneNumber"));
        launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Activity guide = Robolectric.buildActivity(NotMemberGuideActivity.class, user.next()).setup().get();

        guide.findViewById(R.id.tv_tester_login).performClick();
        TesterLoginActivity login = Robolectric.buildActivity(TesterLoginActivity.class, user.next()).setup().get();
        ((EditText) login.findViewById(R.id.et_id)).setText(tester.get("id").getAsString());
        ((EditText) login.findViewById(R.id.et_password)).setText(tester.get("password").getAsString());
        login.findViewById(R.id.tv_login).performClick();
        SetupUser.tap(login, "CommonDialog");

        // The app restarts from its launcher entry.
        launch = Robolectric.buildActivity(LaunchActivity.class, user.next()).setup().get();
        assertEquals(MainV2Activity.class.getName(), user.next().getComponent().getClassName());
    }

    @Test
    public void aNewerVersionForcesTheUpdateFromTheStore() {
        setUpChild();
        server.stub.child().addProperty("updateVersionCode", PermissionHelper.getVersionCode(app) + 1);
        launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();

        SetupUser.tap(launch, "CommonDialog");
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

        Intent opened = user.next();
        assertEquals(AppPermissionBlockActivity.class.getName(), opened.getComponent().getClassName());
        // The user leaves the block screen without allowing it: the app ends there.
        shadowOf(launch).receiveResult(opened, Activity.RESULT_CANCELED, null);
        assertTrue(launch.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
