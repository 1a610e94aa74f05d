package kr.co.calroza.sk.main.fragment;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Casts the Volley response to JSONObject and forwards it to bridgeUserConfigResponse.
 */
public final class JsonSuccessListenerH implements Response.Listener {
    public final TodayFragment target;

    public JsonSuccessListenerH(TodayFragment todayFragment) {
        this.target = todayFragment;
    }

    @Override
    public final void onResponse(Object obj) {
        TodayFragment.bridgeUserConfigResponse(this.target, (JSONObject) obj);
    }
}
