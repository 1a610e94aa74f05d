package safewalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.PushHost.push;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.location.DetectedActivity;
import com.google.gson.JsonObject;
import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.preference.SecurePrefs;
import com.skt.thug.model.UserType;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.TimeZone;

import kr.co.calroza.sk.R;
import kr.co.calroza.sk.walk.SafeWalkActivityService;
import testsupport.FakeAndroidKeyStore;
import testsupport.PlayServicesHost;
import testsupport.StubServerRule;

/**
 * Safe walk as the guardian's push turns it on: the service asks Play services for activity
 * updates, the monitor counts the walking time they report and the overlay comes up past
 * 3 x interval + 10 s (interval 30 s by default), reported to the server. Safe-walk code reads the
 * device's clock through Robolectric's (instrumentedPackages), which the test moves on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesHost.class, instrumentedPackages = "safewalk")
public class SafeWalkTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private final TimeZone zone = TimeZone.getDefault();
    private ServiceController<SafeWalkActivityService> service;

    @Before
    public void setUp() {
        FakeAndroidKeyStore.install();
        AppPrefs prefs = AppPrefs.getInstance(app);
        prefs.setUserType(UserType.Child);
        prefs.setApiToken("token-1");
        prefs.setGuardianSeq(3);
        SecurePrefs.setDevicePhoneNumber(app, "01012345678");
        // The device: permissions granted, on for a while, local time midday (safe walk runs from
        // 07:00).
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - ZonedDateTime.now(ZoneOffset.UTC).getHour())));
        PlayServicesHost.updates = null;
        // The overlay is made once per process, by LaunchActivity at start.
        BlockWalkManager.overlayView = null;
        BlockWalkManager.state = 3300;
        BlockWalkManager.resetCounters();
        BlockWalkManager.showOverlay(app);
    }

    @After
    public void tearDown() {
        if (service != null) service.destroy();
        TimeZone.setDefault(zone);
    }

    /** The guardian's push turns safe walk on; the system creates and starts the service it started. */
    private void pushSafeWalkOn() {
        push("pushAction", "UPDATE_GUARDIAN_SAFE_WALK", "enabled", "1", "google.priority", "high");
        Intent started = shadowOf(app).getNextStartedService();
        service = Robolectric.buildService(SafeWalkActivityService.class, started).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Play services reports the activity every 20 s for the given time. */
    private void detectFor(int type, int seconds) throws Exception {
        for (int t = 0; t < seconds; t += 20) {
            PlayServicesHost.detect(app, type, 90);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Math.min(20, seconds - t)));
        }
        PlayServicesHost.detect(app, type, 90);
    }

    private JsonObject lastReport() {
        return server.stub.state.has("blockWalks") && server.stub.list("blockWalks").size() > 0
                ? server.stub.list("blockWalks").get(0).getAsJsonObject() : null;
    }

    @Test
    public void walkingPastTheLimitShowsTheOverlayAndReportsIt() throws Exception {
        pushSafeWalkOn();
        detectFor(DetectedActivity.WALKING, 120);

        StubServerRule.await(() -> lastReport() != null);
        assertEquals(View.VISIBLE, BlockWalkManager.overlayView.getVisibility());
        assertEquals(3, lastReport().get("guardianSeq").getAsInt());
        assertEquals("010-1234-**78", lastReport().get("phoneNumber").getAsString());

        BlockWalkManager.overlayView.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, BlockWalkManager.overlayView.getVisibility());
    }

    @Test
    public void walkingUpToTheLimitShowsNothing() throws Exception {
        pushSafeWalkOn();
        detectFor(DetectedActivity.WALKING, 100);

        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(View.GONE, BlockWalkManager.overlayView.getVisibility());
        assertNull(lastReport());
    }

    @Test
    public void aStaleTokenIsRenewedAndTheReportSentAgain() throws Exception {
        AppPrefs.getInstance(app).setApiToken("stale");
        pushSafeWalkOn();
        detectFor(DetectedActivity.WALKING, 120);

        StubServerRule.await(() -> lastReport() != null);
        assertEquals(server.stub.state.get("apiToken").getAsString(), AppPrefs.getInstance(app).getApiToken());
    }

    @Test
    public void theGuardiansPushesStartAndStopTheService() {
        shadowOf(app).denyPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        push("pushAction", "UPDATE_GUARDIAN_SAFE_WALK", "enabled", "1", "google.priority", "high");
        assertNull(shadowOf(app).getNextStartedService());

        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        pushSafeWalkOn();
        assertNotNull(PlayServicesHost.updates);
        assertTrue(SafeWalkActivityService.Companion.getActiveFlag().get());

        push("pushAction", "UPDATE_GUARDIAN_SAFE_WALK", "enabled", "0");
        assertFalse(AppPrefs.getInstance(app).isSafeWalkModuleEnabled());
        assertEquals(SafeWalkActivityService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        service = null;
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(PlayServicesHost.updates);
        assertFalse(SafeWalkActivityService.Companion.getActiveFlag().get());
    }
}
