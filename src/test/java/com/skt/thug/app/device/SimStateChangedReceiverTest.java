package com.skt.thug.app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;
import android.view.WindowManagerImpl;

import com.skt.thug.app.preference.CommonDataPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import kr.co.calroza.sk.R;
import kr.co.calroza.sk.usim.AppDeleteCodeActivity;

@RunWith(RobolectricTestRunner.class)
public class SimStateChangedReceiverTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private void simState(String state) {
        context.sendBroadcast(new Intent("android.intent.action.SIM_STATE_CHANGED").putExtra("ss", state));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<android.view.View> windows() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl shadow = Shadow.extract((WindowManagerImpl) wm);
        return shadow.getViews();
    }

    @Test
    public void simRemovedShowsTheOverlayAndSimLoadedRemovesIt() {
        ShadowSettings.setCanDrawOverlays(true);
        CommonDataPreference.setBlockWithoutSim(context, 1);

        simState("ABSENT");
        assertEquals(1, windows().size());
        assertNotNull(windows().get(0).findViewById(R.id.tv_delete));

        simState("LOADED");
        assertEquals(0, windows().size());
    }

    @Test
    public void deleteOnTheOverlayOpensTheDeleteCodeScreen() {
        ShadowSettings.setCanDrawOverlays(true);
        CommonDataPreference.setBlockWithoutSim(context, 1);
        simState("ABSENT");

        windows().get(0).findViewById(R.id.tv_delete).performClick();

        assertEquals(0, windows().size());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppDeleteCodeActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void simRemovedShowsNothingWhenTheGuardianAllowsIt() {
        ShadowSettings.setCanDrawOverlays(true);
        CommonDataPreference.setBlockWithoutSim(context, 0);

        simState("ABSENT");
        assertEquals(0, windows().size());
    }
}
