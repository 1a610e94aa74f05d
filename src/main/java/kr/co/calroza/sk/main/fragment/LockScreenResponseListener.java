/*
 * Passes a successful Volley JSON response to MainSelfFragment.onLockScreenResponse with the
 * fragment and index fixed at construction.
 */
package kr.co.calroza.sk.main.fragment;

import com.android.volley.Response;

import org.json.JSONObject;

public final class LockScreenResponseListener implements Response.Listener<JSONObject> {
    public final MainSelfFragment fragment;
    /**
     * Forwarded unchanged with each response; never read inside this class.
     */
    public final int index;

    public LockScreenResponseListener(MainSelfFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void onResponse(JSONObject value) {
        MainSelfFragment.onLockScreenResponse(fragment, index, value);
    }
}
