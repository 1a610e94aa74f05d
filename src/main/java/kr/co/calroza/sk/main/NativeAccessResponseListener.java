package kr.co.calroza.sk.main;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Forwards the success result to AppConfigLoader. A result that is not a JSONObject makes the cast
 * throw ClassCastException.
 */
public final class NativeAccessResponseListener implements Response.Listener {
    public final Context context;

    public NativeAccessResponseListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onResponse(Object obj) {
        AppConfigLoader.handleNativeAccessResponse(this.context, (JSONObject) obj);
    }
}
