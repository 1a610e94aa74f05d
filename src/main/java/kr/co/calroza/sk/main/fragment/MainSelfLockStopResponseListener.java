/*
 * Volley success listener holding an enabled flag and a MainSelfFragment fixed at construction;
 * both are passed unchanged with each JSONObject reply to onStopSelfLockResponse.
 */
package kr.co.calroza.sk.main.fragment;

import com.android.volley.Response;

import org.json.JSONObject;

public final class MainSelfLockStopResponseListener implements Response.Listener<JSONObject> {
    public final boolean enabled;
    public final MainSelfFragment fragment;

    public MainSelfLockStopResponseListener(boolean enabled, MainSelfFragment mainSelfFragment) {
        this.enabled = enabled;
        this.fragment = mainSelfFragment;
    }

    @Override
    public final void onResponse(JSONObject response) {
        MainSelfFragment.onStopSelfLockResponse(this.enabled, this.fragment, response);
    }
}
