package kr.co.calroza.sk.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.StubServerRule.await;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.skt.thug.app.monitor.MonitorContext;
import com.skt.thug.app.monitor.MonitorThread;
import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.ui.SelfLockWheelPicker;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import kr.co.calroza.sk.R;
import kr.co.calroza.sk.main.MainV2Activity;
import testsupport.StubServerRule;

/** The self tab of the main screen: self lock start and stop, and "pick me up". */
@RunWith(RobolectricTestRunner.class)
public class MainSelfTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private final Context context = RuntimeEnvironment.getApplication();
    private MainV2Activity activity;
    private MainSelfFragment fragment;

    @Before
    public void openSelfTab() {
        AppPrefs.getInstance(context).setApiToken("token-1");
        AppPrefs.getInstance(context).setGuardianSeq(3);
        // No self lock running (the preferences outlive other tests in this process).
        AppPrefs.getInstance(context).setSelfAppBlockEndTime(0L);
        MonitorThread.isSelfLockCanceled.set(false);
        activity = Robolectric.buildActivity(MainV2Activity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bnv_main_menu)).setSelectedItemId(R.id.fragment_main_self);
        shadowOf(Looper.getMainLooper()).idle();
        fragment = (MainSelfFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /** The child taps "start", picks the length on the wheels and confirms. */
    private void startSelfLock(int minutes) {
        fragment.requireView().findViewById(R.id.tv_self_lock_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SelfLockTimeDialog");
        ((SelfLockWheelPicker) dialog.requireView().findViewById(R.id.self_lock_picker)).setTime(minutes);
        dialog.requireView().findViewById(R.id.tv_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The child taps "end" and answers yes. */
    private void stopSelfLock() {
        fragment.requireView().findViewById(R.id.tv_self_lock_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("CommonDialog");
        confirm.requireView().findViewById(R.id.btn_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void selfLockStartedAndStoppedReachesTheServerAndTheMonitor() {
        startSelfLock(90);
        AppPrefs prefs = AppPrefs.getInstance(context);
        assertEquals(90 * 60 * 1000L, prefs.getSelfAppBlockEndTime() - prefs.getSelfAppBlockStartTime());
        assertTrue(MonitorContext.isSelfLockApplied(context));
        assertEquals(context.getString(R.string.self_lock_end),
                ((TextView) fragment.requireView().findViewById(R.id.tv_self_lock_start)).getText().toString());
        await(() -> server.stub.child().has("selfLock"));
        JsonObject lock = server.stub.child().getAsJsonObject("selfLock");
        assertEquals(prefs.getSelfAppBlockEndTime(), lock.get("endTime").getAsLong());

        stopSelfLock();
        assertFalse(MonitorContext.isSelfLockApplied(context));
        assertTrue(MonitorThread.isSelfLockCanceled.get());
        assertEquals(context.getString(R.string.self_lock_start),
                ((TextView) fragment.requireView().findViewById(R.id.tv_self_lock_start)).getText().toString());
        await(() -> !server.stub.child().has("selfLock"));
    }

    @Test
    public void noLengthChosenStartsNothing() {
        startSelfLock(0);
        assertEquals(context.getString(R.string.self_lock_need_time), ShadowToast.getTextOfLatestToast());
        assertFalse(MonitorContext.isSelfLockApplied(context));
    }

    @Test
    public void stopAfterTheSessionExpiredRenewsTheTokenAndIsSentAgain() {
        startSelfLock(30);
        await(() -> server.stub.child().has("selfLock"));
        server.stub.renewToken();

        stopSelfLock();
        // The stop is sent again 100 ms after the new token came (simulated time on the main looper).
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return !server.stub.child().has("selfLock");
        });
        assertEquals(server.stub.state.get("apiToken").getAsString(), AppPrefs.getInstance(context).getApiToken());
    }

    @Test
    public void pickMeUpReachesTheGuardianSide() {
        fragment.requireView().findViewById(R.id.ll_location_pick_up).performClick();
        await(() -> server.stub.state.has("childLocationRequests"));
        JsonObject request = server.stub.list("childLocationRequests").get(0).getAsJsonObject();
        assertEquals("Pickme", request.get("requestType").getAsString());
        assertEquals(3, request.get("guardianSeq").getAsInt());
        await(() -> fragment.getChildFragmentManager().findFragmentByTag("CommonDialog") != null);
        DialogFragment dialog = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("CommonDialog");
        // CommonDialog shows spaces as no-break spaces.
        assertEquals(context.getString(R.string.location_pick_up_success_title).replace(' ', '\u00A0'),
                ((TextView) dialog.requireView().findViewById(R.id.tv_title)).getText().toString());
    }
}
