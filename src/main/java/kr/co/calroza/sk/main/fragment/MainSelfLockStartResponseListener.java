/*
 * Volley success listener that fixes the enabled flag, the MainSelfFragment and the start and end
 * times when it is built, then passes them unchanged with the JSONObject reply to the static
 * onStartSelfLockResponse.
 */
package kr.co.calroza.sk.main.fragment;

import com.android.volley.Response;

import org.json.JSONObject;

public final class MainSelfLockStartResponseListener implements Response.Listener<JSONObject> {
    public final long endTime;
    public final boolean enabled;
    public final MainSelfFragment fragment;
    public final long startTime;

    public MainSelfLockStartResponseListener(boolean enabled, MainSelfFragment mainSelfFragment, long startTime, long endTime) {
        this.enabled = enabled;
        this.fragment = mainSelfFragment;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final void onResponse(JSONObject response) {
        MainSelfFragment.onStartSelfLockResponse(this.enabled, this.fragment, this.startTime, this.endTime, response);
    }
}
