/*
 * Holds the ServiceInfoActivity from construction so that the parsed JSON reply, which arrives
 * without any context, can be handled by the static method for that instance.
 */
package kr.co.calroza.sk.settings;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Success callback for the version request, forwarded to handleVersionResponse.
 */
public final class VersionInfoSuccessCallback implements Response.Listener<JSONObject> {
    public final ServiceInfoActivity activity;

    public VersionInfoSuccessCallback(ServiceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONObject value) {
        ServiceInfoActivity.handleVersionResponse(activity, value);
    }
}
