package com.skt.thug.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.StubServerRule.await;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.volley.parameter.model.AgreeContent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import cache.AgreementCache;
import kr.co.calroza.sk.R;
import testsupport.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class TermsAndConditionsViewActivityTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    private static AgreeContent version(String html, long created) {
        AgreeContent content = new AgreeContent();
        content.messageContent = html;
        content.createDttm = created;
        return content;
    }

    @Test
    public void anOlderVersionPickedInThePickerReplacesTheText() {
        AgreementCache.cachedAgreements = new ArrayList<>(Arrays.asList(
                version("<p>새 약관</p>", 1735689600000L), version("<p>옛 약관</p>", 1704067200000L)));
        ActivityController<TermsAndConditionsViewActivity> controller = Robolectric.buildActivity(TermsAndConditionsViewActivity.class,
                new Intent(context, TermsAndConditionsViewActivity.class).putExtra("title", "약관")).setup();
        // Turning the phone recreates the screen; the terms are still there to show.
        controller.recreate();
        TermsAndConditionsViewActivity activity = controller.get();
        WebView page = activity.findViewById(R.id.wb_message);
        assertEquals("<p>새 약관</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);

        activity.findViewById(R.id.btn_see_previous).performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent picker = shadow.peekNextStartedActivityForResult().intent;
        assertEquals(SelectVersionActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(2, picker.getStringArrayListExtra("title").size());

        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("index", 1));
        assertEquals("<p>옛 약관</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void personalInformationLinksMatchingTheServersPatternsOpenOutside() {
        AppPrefs.getInstance(context).setApiToken(server.stub.state.get("apiToken").getAsString());
        Intent intent = new Intent(context, TermsAndConditionsViewActivity.class)
                .putExtra("title", "개인정보").putExtra("url", "https://terms.example/page").putExtra("personalInformation", true);
        TermsAndConditionsViewActivity activity = Robolectric.buildActivity(TermsAndConditionsViewActivity.class, intent).setup().get();
        WebView page = activity.findViewById(R.id.wb_message);
        assertEquals(View.GONE, activity.findViewById(R.id.btn_see_previous).getVisibility());
        WebViewClient client = shadowOf(page).getWebViewClient();

        // The seed's patterns are "privacy,personal": such a link leaves the app once they have arrived.
        await(() -> client.shouldOverrideUrlLoading(page, request("https://site.example/privacy")));
        assertEquals(Uri.parse("https://site.example/privacy"), shadowOf(activity).getNextStartedActivity().getData());
        assertFalse(client.shouldOverrideUrlLoading(page, request("https://terms.example/next")));
    }

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }
}
