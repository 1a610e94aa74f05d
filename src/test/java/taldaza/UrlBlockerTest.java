package taldaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.StubServerRule.await;

import android.content.Context;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;

import com.skt.thug.app.service.os.CaptureService;
import com.skt.thug.hazard.blocker.activity.BlockWebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.hazard.ScanHelper;
import testsupport.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class UrlBlockerTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void scanServerVerdictIsAskedOnceThenCached() {
        assertEquals(12, ScanHelper.checkUrl(context, "casino.example/roulette"));
        await(() -> ScanHelper.checkUrl(context, "casino.example/roulette") != 12);
        assertEquals(1, ScanHelper.checkUrl(context, "casino.example/roulette"));

        await(() -> ScanHelper.checkUrl(context, "news.example/sports") != 12);
        assertEquals(0, ScanHelper.checkUrl(context, "news.example/sports"));
    }

    @Test
    public void harmfulUrlIsBlockedAndRemembered() {
        String url = "http://adult.example/page";
        assertFalse(UrlBlocker.isBlockedUrl(context, url));
        await(() -> UrlBlocker.isBlockedUrl(context, url));
        assertTrue(UrlBlocker.isBlockedUrl(context, url));

        assertFalse(UrlBlocker.isBlockedUrl(context, context.getString(kr.co.calroza.sk.R.string.safe_page_url)));
    }

    private static AccessibilityEvent addressBarEvent(String url) {
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED);
        event.setPackageName("com.android.browser");
        event.getText().add(url);
        return event;
    }

    @Test
    public void browserEventWithHarmfulUrlOpensTheBlockScreen() {
        CaptureService service = Robolectric.setupService(CaptureService.class);
        await(() -> ScanHelper.checkUrl(context, "casino.example/slots") != 12);

        service.onAccessibilityEvent(addressBarEvent("news.example/today"));
        await(() -> ScanHelper.checkUrl(context, "news.example/today") != 12);
        service.onAccessibilityEvent(addressBarEvent("news.example/today"));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        service.onAccessibilityEvent(addressBarEvent("casino.example/slots"));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        Intent block = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(context.getString(kr.co.calroza.sk.R.string.safe_page_url), browser.getDataString());
        assertEquals(BlockWebActivity.class.getName(), block.getComponent().getClassName());
        assertEquals("com.android.browser", block.getStringExtra("com.skt.thug.hazard.blocker.PACKAGE_NAME"));
    }
}
