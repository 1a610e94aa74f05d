package kr.co.calroza.sk.main.fragment;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Keeps the enabled flag fixed when the listener is built. The response handler sees that value,
 * not the current state.
 */
public final class MainSelfLockStopResponseListener implements Response.Listener<JSONObject> {
    public final boolean enabled;
    public final MainSelfFragment fragment;

    public MainSelfLockStopResponseListener(boolean z, MainSelfFragment mainSelfFragment) {
        this.enabled = z;
        this.fragment = mainSelfFragment;
    }

    @Override
    public final void onResponse(JSONObject obj) {
        MainSelfFragment.onStopSelfLockResponse(this.enabled, this.fragment, obj);
    }
}
