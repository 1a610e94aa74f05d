package kr.co.calroza.sk.main;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Forwards the result to AppConfigLoader. A result that is not a JSONObject makes the cast throw
 * ClassCastException.
 */
public final class SafeWalkResponseListener implements Response.Listener {
    public final Context context;

    public SafeWalkResponseListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onResponse(Object obj) {
        AppConfigLoader.handleSafeWalkResponse(this.context, (JSONObject) obj);
    }
}
