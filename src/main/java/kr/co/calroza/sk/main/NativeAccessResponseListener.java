/*
 * Volley success listener that keeps the Context given at construction and passes it, with each
 * JSON response, to a static AppConfigLoader handler. It parses nothing itself.
 */
package kr.co.calroza.sk.main;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Forwards the success result to AppConfigLoader.
 */
public final class NativeAccessResponseListener implements Response.Listener<JSONObject> {
    public final Context context;

    public NativeAccessResponseListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onResponse(JSONObject obj) {
        AppConfigLoader.handleNativeAccessResponse(this.context, obj);
    }
}
