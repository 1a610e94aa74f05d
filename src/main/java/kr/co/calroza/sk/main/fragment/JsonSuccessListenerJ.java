package kr.co.calroza.sk.main.fragment;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Casts the Volley response to JSONObject and forwards it to bridgeAppUsageTodayResponse.
 */
public final class JsonSuccessListenerJ implements Response.Listener {
    public final TodayFragment target;

    public JsonSuccessListenerJ(TodayFragment todayFragment) {
        this.target = todayFragment;
    }

    @Override
    public final void onResponse(Object obj) {
        TodayFragment.bridgeAppUsageTodayResponse(this.target, (JSONObject) obj);
    }
}
