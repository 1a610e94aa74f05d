package com.skt.thug.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.StubServerRule.await;

import android.webkit.WebView;

import com.skt.thug.app.preference.AppPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import kr.co.calroza.sk.R;
import testsupport.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class PersonalInformationUsageHistoryActivityTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private PersonalInformationUsageHistoryActivity start() {
        AppPrefs.getInstance(RuntimeEnvironment.getApplication())
                .setApiToken(server.stub.state.get("apiToken").getAsString());
        return Robolectric.buildActivity(PersonalInformationUsageHistoryActivity.class).setup().get();
    }

    @Test
    public void showsTheServersPage() {
        PersonalInformationUsageHistoryActivity activity = start();
        WebView page = activity.findViewById(R.id.wv_content);

        await(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertEquals(server.stub.state.get("personalInformationUsage").getAsString(),
                shadowOf(page).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void noNetworkSaysThereIsNoContent() {
        server.stub.stop();
        PersonalInformationUsageHistoryActivity activity = start();

        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.personal_information_no_content), ShadowToast.getTextOfLatestToast());
    }
}
