/*
 * Volley success listener bound to one UsageFragment at construction, which the static
 * forwardTodayResponse receives explicitly along with each JSONObject.
 */
package kr.co.calroza.sk.main.fragment;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Forwards the Volley response to forwardTodayResponse.
 */
public final class UsageTodayResponseListener implements Response.Listener<JSONObject> {
    public final UsageFragment target;

    public UsageTodayResponseListener(UsageFragment usageFragment) {
        this.target = usageFragment;
    }

    @Override
    public final void onResponse(JSONObject obj) {
        UsageFragment.forwardTodayResponse(this.target, obj);
    }
}
