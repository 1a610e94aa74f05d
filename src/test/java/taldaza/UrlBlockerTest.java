package taldaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.StubServerRule.await;

import android.content.Context;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.hazard.HazardDatabase;
import app.hazard.ScanHelper;
import testsupport.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class UrlBlockerTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void scanServerVerdictIsAskedOnceThenCached() {
        assertEquals(12, ScanHelper.checkUrl(context, "casino.example/slots"));
        await(() -> ScanHelper.checkUrl(context, "casino.example/slots") != 12);
        assertEquals(1, ScanHelper.checkUrl(context, "casino.example/slots"));

        await(() -> ScanHelper.checkUrl(context, "news.example/today") != 12);
        assertEquals(0, ScanHelper.checkUrl(context, "news.example/today"));
    }

    @Test
    public void harmfulUrlIsBlockedAndRemembered() {
        String url = "http://adult.example/page";
        assertFalse(UrlBlocker.isBlockedUrl(context, url));
        await(() -> UrlBlocker.isBlockedUrl(context, url));
        assertEquals(1, new HazardDatabase(context).getWebsiteStatus(url));

        assertFalse(UrlBlocker.isBlockedUrl(context, context.getString(kr.co.calroza.sk.R.string.safe_page_url)));
    }
}
