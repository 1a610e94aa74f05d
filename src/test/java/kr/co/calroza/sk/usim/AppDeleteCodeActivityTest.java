package kr.co.calroza.sk.usim;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.PushHost.push;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerImpl;
import android.widget.EditText;

import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.preference.SecurePrefs;
import com.skt.thug.model.UserType;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import kr.co.calroza.sk.R;
import testsupport.FakeAndroidKeyStore;
import testsupport.SetupUser;
import testsupport.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class AppDeleteCodeActivityTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private final Context context = RuntimeEnvironment.getApplication();
    private final ComponentName admin = new ComponentName(context, "com.skt.thug.app.receiver.AdminReceiver");
    private DevicePolicyManager dpm;

    @Before
    public void setUp() {
        FakeAndroidKeyStore.install();
        SecurePrefs.setAppDeleteCode(context, "482910");
        dpm = context.getSystemService(DevicePolicyManager.class);
        shadowOf(dpm).setActiveAdmin(admin);
    }

    private AppDeleteCodeActivity enter(String code) {
        AppDeleteCodeActivity activity = Robolectric.buildActivity(AppDeleteCodeActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_delete_code)).setText(code);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("CommonDialog"));
        return activity;
    }

    @Test
    public void theRightCodeGivesUpTheAdminRights() {
        enter("482910");
        assertFalse(dpm.isAdminActive(admin));
    }

    @Test
    public void aWrongCodeKeepsThem() {
        enter("111111");
        assertTrue(dpm.isAdminActive(admin));
    }

    @Test
    public void theGuardiansCodeFromTheSyncIsRightOnTheScreenTheUsimOverlayOpens() {
        // A child's phone syncs with the guardian's side.
        SetupUser.readableSimNumber();
        AppPrefs.getInstance(context).setApiToken("token-1");
        AppPrefs.getInstance(context).setUserType(UserType.Child);
        push("pushAction", "CHILD_SYNC");

        // The SIM is taken out; the child taps delete on the overlay and types the guardian's code.
        ShadowSettings.setCanDrawOverlays(true);
        context.sendBroadcast(new Intent("android.intent.action.SIM_STATE_CHANGED").putExtra("ss", "ABSENT"));
        shadowOf(Looper.getMainLooper()).idle();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract((WindowManagerImpl) wm)).getViews();
        windows.get(0).findViewById(R.id.tv_delete).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AppDeleteCodeActivity activity = Robolectric.buildActivity(AppDeleteCodeActivity.class, opened).setup().get();
        String code = server.stub.state.getAsJsonObject("guardian").get("appDeleteCode").getAsString();
        ((EditText) activity.findViewById(R.id.et_delete_code)).setText(code);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dpm.isAdminActive(admin));
    }
}
