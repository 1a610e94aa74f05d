package kr.co.calroza.sk.main.fragment;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Casts the Volley response to JSONObject and forwards it to bridgeCategoryResponse.
 */
public final class JsonSuccessListenerF implements Response.Listener {
    public final TodayFragment target;

    public JsonSuccessListenerF(TodayFragment todayFragment) {
        this.target = todayFragment;
    }

    @Override
    public final void onResponse(Object obj) {
        TodayFragment.bridgeCategoryResponse(this.target, (JSONObject) obj);
    }
}
