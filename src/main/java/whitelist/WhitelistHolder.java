package whitelist;

import android.content.Context;

import com.android.volley.Request;
import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.volley.parameter.SetDeviceAdminDisableRequestedRequest;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

import app.api.ApiResponseHelper;
import app.api.JsonHeadersRequest;
import app.api.RequestQueueHolder;

/**
 * The one holder of the device-admin whitelist state: enabled while the app itself sends the user
 * to the device-admin screen (LaunchActivity), and the report of a child asking to switch the
 * device admin off (AdminReceiver).
 */
public final class WhitelistHolder {
    public static final AtomicReference<WhitelistHolder> instance = new AtomicReference<>(new WhitelistHolder());
    public static final Companion Companion = new Companion();

    private volatile boolean enabled;

    private WhitelistHolder() {
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Tells the server that the child asked to switch the device admin off; errors are dropped. */
    public void handleAdminDisable(Context context) {
        try {
            SetDeviceAdminDisableRequestedRequest request = new SetDeviceAdminDisableRequestedRequest();
            request.childSeq = AppPrefs.getInstance(context).getChildSeq();
            JSONObject body = new JSONObject(ApiResponseHelper.Companion.createGson().toJson(request));
            JsonHeadersRequest jsonRequest = new JsonHeadersRequest(context, false, Request.Method.POST,
                    "https://api.example/tsafeApi/v4/children/setDeviceAdminDisableRequested", body,
                    response -> { }, error -> { });
            RequestQueueHolder.getInstance(context).addToRequestQueue(jsonRequest);
        } catch (Exception ignored) {
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public WhitelistHolder getInstance() {
            return instance.get();
        }
    }
}
