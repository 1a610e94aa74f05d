package com.skt.thug.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;

import kr.co.calroza.sk.R;

@RunWith(RobolectricTestRunner.class)
public class OSLActivityTest {

    @Test
    public void licencePageLinksOpenOutsideTheApp() {
        OSLActivity activity = Robolectric.buildActivity(OSLActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.web_view);
        assertEquals("https://api.service.example:8443/osl/license.html", shadowOf(webView).getLastLoadedUrl());

        // The host's part: the WebView asks its client about a tapped link.
        Uri link = Uri.parse("https://www.apache.org/licenses/LICENSE-2.0");
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, new WebResourceRequest() {
            @Override public Uri getUrl() { return link; }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        }));

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(link, opened.getData());
    }
}
