/*
 * Volley success listener bound to one UsageFragment at construction, which the static forwarding
 * method receives explicitly along with each JSONObject.
 */
package kr.co.calroza.sk.main.fragment;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Forwards the Volley response to forwardDayUsageResponse.
 */
public final class DayUsageResponseListener implements Response.Listener<JSONObject> {
    public final UsageFragment target;

    public DayUsageResponseListener(UsageFragment usageFragment) {
        this.target = usageFragment;
    }

    @Override
    public final void onResponse(JSONObject obj) {
        UsageFragment.forwardDayUsageResponse(this.target, obj);
    }
}
