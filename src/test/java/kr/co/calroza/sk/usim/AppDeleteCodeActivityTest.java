package kr.co.calroza.sk.usim;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import com.skt.thug.app.preference.SecurePrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kr.co.calroza.sk.R;
import testsupport.FakeAndroidKeyStore;

@RunWith(RobolectricTestRunner.class)
public class AppDeleteCodeActivityTest {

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
}
