/*
 * Volley success listener holding an enabled flag and a TodayFragment fixed at construction; both
 * are passed unchanged with each JSONObject reply to bridgeStopSelfLockResponse.
 */
package kr.co.calroza.sk.main.fragment;

import com.android.volley.Response;

import org.json.JSONObject;

public final class StopSelfLockResponseListener implements Response.Listener<JSONObject> {
    public final boolean enabled;
    public final TodayFragment target;

    public StopSelfLockResponseListener(boolean enabled, TodayFragment todayFragment) {
        this.enabled = enabled;
        this.target = todayFragment;
    }

    @Override
    public final void onResponse(JSONObject response) {
        TodayFragment.bridgeStopSelfLockResponse(this.enabled, this.target, response);
    }
}
