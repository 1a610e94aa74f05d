package kr.co.calroza.sk.main.fragment;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Casts the Volley response to JSONObject and forwards it to forwardDayUsageResponse.
 */
public final class JsonSuccessListenerE implements Response.Listener {
    public final UsageFragment target;

    public JsonSuccessListenerE(UsageFragment usageFragment) {
        this.target = usageFragment;
    }

    @Override
    public final void onResponse(Object obj) {
        UsageFragment.forwardDayUsageResponse(this.target, (JSONObject) obj);
    }
}
