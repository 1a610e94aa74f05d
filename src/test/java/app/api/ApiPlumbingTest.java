package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.StubServerRule.await;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.skt.thug.app.preference.AppPrefs;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import testsupport.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class ApiPlumbingTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    /** Sends through the app's queue and waits for either listener. */
    private Object send(String url) {
        AtomicReference<Object> result = new AtomicReference<>();
        JsonHeadersRequest request = new JsonHeadersRequest(context, false, Request.Method.POST, url,
                new JSONObject(), result::set, result::set);
        RequestQueueHolder.getInstance(context).addToRequestQueue(request);
        await(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void requestSucceedsWithItsHeadersAndBody() throws Exception {
        AppPrefs.getInstance(context).setApiToken("token-1");

        JSONObject response = (JSONObject) send("https://api.example/serviceApi/v4/getHoliday");

        assertFalse(ApiResponseHelper.Companion.isErrorResponse(response));
        assertEquals(2, response.getJSONArray("holidays").length());
        assertTrue(ApiResponseHelper.Companion.getResponseTime(response) > 0);
    }

    @Test
    public void staleTokenIsRenewedAndTheRequestRetried() throws Exception {
        AppPrefs.getInstance(context).setApiToken("expired");

        JSONObject first = (JSONObject) send("https://api.example/serviceApi/v4/getHoliday");
        assertTrue(AppSettings.needsReauthentication(first));

        AtomicReference<Boolean> renewed = new AtomicReference<>();
        AppSettings.reauthenticate(context, new AppSettings.ResponseCallback() {
            @Override
            public void onSuccess() {
                renewed.set(true);
            }

            @Override
            public void onFailure() {
                renewed.set(false);
            }
        });
        await(() -> renewed.get() != null);
        assertTrue(renewed.get());
        assertEquals(server.stub.state.get("apiToken").getAsString(), AppPrefs.getInstance(context).getApiToken());

        JSONObject retried = (JSONObject) send("https://api.example/serviceApi/v4/getHoliday");
        assertFalse(AppSettings.needsReauthentication(retried));
        assertEquals("0", ApiResponseHelper.Companion.getStatusCode(retried));
    }

    @Test
    public void httpErrorReachesTheErrorListener() {
        Object result = send("https://api.example/tsafeApi/v4/children/noSuchCall");

        assertTrue(result instanceof VolleyError);
        assertNotNull(((VolleyError) result).networkResponse);
        assertEquals(404, ((VolleyError) result).networkResponse.statusCode);
    }
}
