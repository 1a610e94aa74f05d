package kr.co.calroza.sk.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.StubServerRule.await;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.skt.thug.app.activity.TermsAndConditionsViewActivity;
import com.skt.thug.app.preference.AppPrefs;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

import app.api.RequestQueueHolder;
import kr.co.calroza.sk.R;
import stubserver.StubServer;
import testsupport.FakeAndroidKeyStore;
import testsupport.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class ServiceInfoActivityTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        FakeAndroidKeyStore.install();
        // What the launch and sync left: the token and the time of signing in.
        AppPrefs prefs = AppPrefs.getInstance(context);
        prefs.setApiToken(server.stub.state.get("apiToken").getAsString());
        prefs.setSignInTimestamp(new Date(server.stub.child().get("signInDttm").getAsLong()));
    }

    private void serverVersion(String code) {
        server.stub.state.getAsJsonObject("appConfig").addProperty("LATEST_APP_VERSION_CODE_SETTING", code);
    }

    /** Set once the app has handled the answer of the version call (Volley finishes a request after its listener ran). */
    private AtomicBoolean versionHandled() throws Exception {
        Field field = RequestQueueHolder.class.getDeclaredField("requestQueue");
        field.setAccessible(true);
        RequestQueue queue = (RequestQueue) field.get(RequestQueueHolder.getInstance(context));
        AtomicBoolean handled = new AtomicBoolean();
        queue.addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED && request.getUrl().contains("getAppConfigValue")) {
                handled.set(true);
            }
        });
        return handled;
    }

    @Test
    public void newerServerVersionShowsTheUpdateLinkToTheStore() {
        serverVersion("2");
        ServiceInfoActivity activity = Robolectric.buildActivity(ServiceInfoActivity.class).setup().get();
        View update = activity.findViewById(R.id.tv_version_update);

        await(() -> update.getVisibility() == View.VISIBLE);
        update.performClick();
        assertEquals("onestore", shadowOf(activity).getNextStartedActivity().getData().getScheme());
    }

    @Test
    public void equalServerVersionHidesTheUpdateLink() throws Exception {
        serverVersion("1");
        AtomicBoolean handled = versionHandled();
        ServiceInfoActivity activity = Robolectric.buildActivity(ServiceInfoActivity.class).setup().get();

        await(handled::get);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_version_update).getVisibility());
        assertEquals(activity.getString(R.string.service_info_version_latest, "1.0"),
                ((TextView) activity.findViewById(R.id.tv_version_name)).getText().toString());
    }

    @Test
    public void tappedTermShowsItsTextInTheViewer() {
        ServiceInfoActivity activity = Robolectric.buildActivity(ServiceInfoActivity.class).setup().get();
        ListView terms = activity.findViewById(R.id.lv_terms);
        // Of the seed's terms only the class-3 one is listed, then the open-source row.
        await(() -> terms.getAdapter().getCount() == 2 && terms.getChildCount() == 2);

        terms.getChildAt(0).findViewById(R.id.ll_container).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(TermsAndConditionsViewActivity.class.getName(), opened.getComponent().getClassName());

        TermsAndConditionsViewActivity viewer = Robolectric.buildActivity(TermsAndConditionsViewActivity.class, opened).setup().get();
        assertEquals("개인정보 수집 및 이용 동의", ((TextView) viewer.findViewById(R.id.tv_title)).getText().toString());
        WebView page = viewer.findViewById(R.id.wb_message);
        assertEquals(server.stub.list("terms").get(1).getAsJsonObject().get("content").getAsString(),
                shadowOf(page).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void serverErrorOnTheTermsListShowsTheErrorDialog() {
        server.stub.route("getAgrees", call -> new StubServer.Reply("0", "{}", 500));

        ServiceInfoActivity activity = Robolectric.buildActivity(ServiceInfoActivity.class).setup().get();

        await(() -> activity.getSupportFragmentManager().findFragmentByTag("CommonDialog") != null);
        assertEquals(0, ((ListView) activity.findViewById(R.id.lv_terms)).getAdapter().getCount());
    }
}
