/*
 * Volley success listener bound to one TodayFragment at construction, which the static bridge
 * receives explicitly together with each delivered JSONObject.
 */
package kr.co.calroza.sk.main.fragment;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Forwards the Volley JSONObject response to bridgeUserConfigResponse.
 */
public final class UserConfigResponseListener implements Response.Listener<JSONObject> {
    public final TodayFragment target;

    public UserConfigResponseListener(TodayFragment todayFragment) {
        this.target = todayFragment;
    }

    @Override
    public final void onResponse(JSONObject obj) {
        TodayFragment.bridgeUserConfigResponse(this.target, obj);
    }
}
