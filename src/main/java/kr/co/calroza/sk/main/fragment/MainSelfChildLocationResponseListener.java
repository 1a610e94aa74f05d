/*
 * Volley success listener bound to one MainSelfFragment at construction; the static handler
 * receives that fragment explicitly with each JSONObject reply.
 */
package kr.co.calroza.sk.main.fragment;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Forwards the Volley response to onLocationResponse on the captured fragment.
 */
public final class MainSelfChildLocationResponseListener implements Response.Listener<JSONObject> {
    public final MainSelfFragment target;

    public MainSelfChildLocationResponseListener(MainSelfFragment mainSelfFragment) {
        this.target = mainSelfFragment;
    }

    @Override
    public final void onResponse(JSONObject obj) {
        MainSelfFragment.onLocationResponse(this.target, obj);
    }
}
