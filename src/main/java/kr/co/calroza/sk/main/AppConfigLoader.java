/*
 * Fetches two string config values from the server by key and saves each non-empty result into
 * CommonDataPreference. Each request method serializes a GetAppConfigValueRequest with Gson,
 * reparses it as a JSONObject body, and queues a JsonValueRequest on the RequestQueueHolder queue,
 * so the calling thread never waits for the reply. The static handle methods take a reply
 * JSONObject, drop null or error replies, parse it through a TypeToken into StringResponse and
 * store its value. The static failure methods take the VolleyError. The two flows share no state
 * beyond the preference store.
 */
package kr.co.calroza.sk.main;

import android.content.Context;
import android.text.TextUtils;

import app.api.ApiResponseHelper;
import app.api.JsonValueRequest;
import app.api.RequestQueueHolder;

import com.skt.thug.app.preference.CommonDataPreference;
import com.skt.thug.app.retroit.GetAppConfigValueRequest;
import com.skt.thug.app.volley.parameter.StringResponse;

import com.android.volley.VolleyError;

import java.lang.reflect.Type;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class AppConfigLoader {
    /**
     * Has no members; the DefaultConstructorMarker constructor only delegates to the private one,
     * so passing null is enough to build it.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() { }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    // Requests the "NATIVE_ACCESS_PASS" config value from the server.
    public final void requestNativeAccessPass(Context context) {
        // Runs before the try block, so a null context throws to the caller instead of being
        // swallowed by the catch below.
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            GetAppConfigValueRequest request = new GetAppConfigValueRequest();
            request.configKey = "NATIVE_ACCESS_PASS";

            // The Gson output is reparsed because the request is given a JSONObject body; a
            // malformed string would throw JSONException and end in the catch below.
            String bodyJson = ApiResponseHelper.Companion.createGson().toJson(request);
            JSONObject requestJsonObject = new JSONObject(bodyJson);
            Object requestCompanion = JsonValueRequest.Companion;
            // The queued request holds the application context, while the response listener is
            // given the caller's context.
            Context applicationContext = context.getApplicationContext();

            JsonValueRequest jsonRequest = new JsonValueRequest(
                    applicationContext,
                    false,
                    1,
                    "https://service.example/api/v4/children/getAppConfigValue",
                    requestJsonObject,
                    new NativeAccessResponseListener(context),
                    new NativeAccessErrorListener()
            );

            // Queues the request asynchronously. The result arrives later through
            // NativeAccessResponseListener or NativeAccessErrorListener.
            RequestQueueHolder.getInstance(context).addToRequestQueue(jsonRequest);
        } catch (Exception e) {
            // ignore
        }
    }

    // Requests the "SAFE_WALK_MODULE_EXCEPTION_PACKAGE" config value from the server.
    public final void requestSafeWalkException(Context context) {
        // Same steps as requestNativeAccessPass, differing only in the config key and the listener
        // pair; a null context also throws here, before the try.
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            GetAppConfigValueRequest request = new GetAppConfigValueRequest();
            request.configKey = "SAFE_WALK_MODULE_EXCEPTION_PACKAGE";

            String bodyJson = ApiResponseHelper.Companion.createGson().toJson(request);
            JSONObject requestJsonObject = new JSONObject(bodyJson);
            Object requestCompanion = JsonValueRequest.Companion;
            Context applicationContext = context.getApplicationContext();

            JsonValueRequest jsonRequest = new JsonValueRequest(
                    applicationContext,
                    false,
                    1,
                    "https://service.example/api/v4/children/getAppConfigValue",
                    requestJsonObject,
                    new SafeWalkResponseListener(context),
                    new SafeWalkErrorListener()
            );

            // The result arrives later through SafeWalkResponseListener or SafeWalkErrorListener.
            RequestQueueHolder.getInstance(context).addToRequestQueue(jsonRequest);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Returns without change for a null reply, an error reply or any parse failure, so the stored
     * value keeps whatever it held before.
     */
    private static void saveNativeAccessPass(Context context, JSONObject response) {
        if (response == null) {
            return;
        }
        try {
            if (ApiResponseHelper.Companion.isErrorResponse(response)) {
                return;
            }

            // The TypeToken subclass carries StringResponse as the target type Gson parses the
            // reply string into.
            Type type = new NativeAccessResponseType().getType();
            StringResponse parsed = (StringResponse) ApiResponseHelper.Companion
                    .createGson()
                    .fromJson(response.toString(), type);

            // Only a non-empty value is stored; for example, a reply whose value is an empty
            // string leaves the earlier stored value in place.
            if (parsed != null
                    && parsed.value != null
                    && !TextUtils.isEmpty(parsed.value)) {
                CommonDataPreference.setAccessibilityByPass(context, parsed.value);
            }
        } catch (Exception e) {
            // ignore
        }
    }

    private static void logNativeAccessError(VolleyError error) {
    }

    /**
     * Mirrors saveNativeAccessPass but writes the parsed value through setSafeWalkByPassPackage;
     * null, error or unparsable replies and empty values leave the stored package unchanged.
     */
    private static void saveSafeWalkException(Context context, JSONObject response) {
        if (response == null) {
            return;
        }
        try {
            if (ApiResponseHelper.Companion.isErrorResponse(response)) {
                return;
            }

            Type type = new SafeWalkResponseType().getType();
            StringResponse parsed = (StringResponse) ApiResponseHelper.Companion
                    .createGson()
                    .fromJson(response.toString(), type);

            if (parsed != null
                    && parsed.value != null
                    && !TextUtils.isEmpty(parsed.value)) {
                CommonDataPreference.setSafeWalkByPassPackage(context, parsed.value);
            }
        } catch (Exception e) {
            // ignore
        }
    }

    private static void logSafeWalkError(VolleyError error) {

    }

    public static void onNativeAccessFailed(VolleyError error) {
        logNativeAccessError(error);
    }

    /**
     * Public static entry for a reply JSONObject; all filtering happens in saveNativeAccessPass.
     */
    public static void handleNativeAccessResponse(Context context, JSONObject response) {
        saveNativeAccessPass(context, response);
    }

    public static void onSafeWalkFailed(VolleyError error) {
        logSafeWalkError(error);
    }

    /**
     * Public static entry for a reply JSONObject; all filtering happens in saveSafeWalkException.
     */
    public static void handleSafeWalkResponse(Context context, JSONObject response) {
        saveSafeWalkException(context, response);
    }
}
