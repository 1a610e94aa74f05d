package kr.co.calroza.sk.main.fragment;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Casts the Volley response to JSONObject and forwards it to onLocationResponse on the captured
 * fragment.
 */
public final class JsonSuccessListenerI implements Response.Listener {
    public final MainSelfFragment target;

    public JsonSuccessListenerI(MainSelfFragment mainSelfFragment) {
        this.target = mainSelfFragment;
    }

    @Override
    public final void onResponse(Object obj) {
        MainSelfFragment.onLocationResponse(this.target, (JSONObject) obj);
    }
}
