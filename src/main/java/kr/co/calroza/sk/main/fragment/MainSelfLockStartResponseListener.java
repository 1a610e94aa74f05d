package kr.co.calroza.sk.main.fragment;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Keeps the enabled flag and start and end times fixed when the listener is built. The response
 * handler receives those values rather than the current fragment state.
 */
public final class MainSelfLockStartResponseListener implements Response.Listener<JSONObject> {
    public final long endTime;
    public final boolean enabled;
    public final MainSelfFragment fragment;
    public final long startTime;

    public MainSelfLockStartResponseListener(boolean z, MainSelfFragment mainSelfFragment, long j, long j2) {
        this.enabled = z;
        this.fragment = mainSelfFragment;
        this.startTime = j;
        this.endTime = j2;
    }

    @Override
    public final void onResponse(JSONObject obj) {
        MainSelfFragment.onStartSelfLockResponse(this.enabled, this.fragment, this.startTime, this.endTime, obj);
    }
}
