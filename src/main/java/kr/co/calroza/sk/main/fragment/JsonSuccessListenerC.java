package kr.co.calroza.sk.main.fragment;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Casts the Volley response to JSONObject and forwards it to forwardTodayResponse.
 */
public final class JsonSuccessListenerC implements Response.Listener {
    public final UsageFragment target;

    public JsonSuccessListenerC(UsageFragment usageFragment) {
        this.target = usageFragment;
    }

    @Override
    public final void onResponse(Object obj) {
        UsageFragment.forwardTodayResponse(this.target, (JSONObject) obj);
    }
}
