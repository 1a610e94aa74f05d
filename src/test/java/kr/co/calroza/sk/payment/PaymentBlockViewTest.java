package kr.co.calroza.sk.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.StubServerRule.await;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerImpl;

import com.google.gson.JsonPrimitive;
import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.preference.SecurePrefs;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import kr.co.calroza.sk.R;
import testsupport.FakeAndroidKeyStore;
import testsupport.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class PaymentBlockViewTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        FakeAndroidKeyStore.install();
        AppPrefs prefs = AppPrefs.getInstance(app);
        prefs.setApiToken("token-1");
        prefs.setGuardianSeq(3);
        SecurePrefs.setDevicePhoneNumber(app, "01012345678");
        ShadowSettings.setCanDrawOverlays(true);
    }

    private List<View> windows() {
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl shadow = Shadow.extract((WindowManagerImpl) wm);
        return shadow.getViews();
    }

    private int reports() {
        return server.stub.state.has("paymentBlocks") ? server.stub.list("paymentBlocks").size() : 0;
    }

    @Test
    public void guardiansBlockShowsTheOverlayReportsItAndCloseTakesTheChildHome() {
        AppPrefs.getInstance(app).setBlockPayment(1);

        PaymentBlockView view = new PaymentBlockView();
        view.show(app);
        assertEquals(1, windows().size());
        await(() -> reports() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The server still has the block on: the overlay stays.
        assertEquals(1, windows().size());

        windows().get(0).findViewById(R.id.tv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, windows().size());
        Intent home = shadowOf(app).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void withTheBlockOffNothingShows() {
        AppPrefs.getInstance(app).setBlockPayment(0);

        new PaymentBlockView().show(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, windows().size());
        assertEquals(0, reports());
    }

    @Test
    public void serverSayingTheGuardianLiftedTheBlockRemovesTheOverlay() {
        AppPrefs.getInstance(app).setBlockPayment(1);
        server.stub.state.getAsJsonObject("useSettings").add("blockPayment", new JsonPrimitive(0));

        new PaymentBlockView().show(app);
        assertEquals(1, windows().size());
        await(() -> windows().isEmpty());
        assertFalse(AppPrefs.getInstance(app).getBlockPayment() == 1);
    }
}
