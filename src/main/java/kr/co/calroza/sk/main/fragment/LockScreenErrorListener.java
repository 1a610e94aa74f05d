/*
 * Sends a Volley request error to the static MainSelfFragment.onLockScreenError together with the
 * fragment captured at construction, so that instance can react to it.
 */
package kr.co.calroza.sk.main.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class LockScreenErrorListener implements Response.ErrorListener {
    public final MainSelfFragment fragment;

    public LockScreenErrorListener(MainSelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        MainSelfFragment.onLockScreenError(fragment, error);
    }
}
