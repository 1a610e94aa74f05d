/*
 * Volley success listener bound to one TodayFragment at construction, which the static bridge
 * receives explicitly together with each delivered JSONObject.
 */
package kr.co.calroza.sk.main.fragment;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Forwards the Volley JSONObject response to bridgeCategoryResponse.
 */
public final class AppUsageCategoryResponseListener implements Response.Listener<JSONObject> {
    public final TodayFragment target;

    public AppUsageCategoryResponseListener(TodayFragment todayFragment) {
        this.target = todayFragment;
    }

    @Override
    public final void onResponse(JSONObject obj) {
        TodayFragment.bridgeCategoryResponse(this.target, obj);
    }
}
