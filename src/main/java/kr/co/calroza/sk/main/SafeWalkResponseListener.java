/*
 * Volley success listener holding the Context it was built with. Each JSON response is handed,
 * with that Context, to a static AppConfigLoader method and is not parsed here.
 */
package kr.co.calroza.sk.main;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Forwards the result to AppConfigLoader.
 */
public final class SafeWalkResponseListener implements Response.Listener<JSONObject> {
    public final Context context;

    public SafeWalkResponseListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onResponse(JSONObject obj) {
        AppConfigLoader.handleSafeWalkResponse(this.context, obj);
    }
}
