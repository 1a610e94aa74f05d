/*
 * Volley error listener bound to one MainSelfFragment; each VolleyError goes with that fragment to
 * the static MainSelfFragment.onLocationError.
 */
package kr.co.calroza.sk.main.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class MainSelfChildLocationErrorListener implements Response.ErrorListener {
    public final MainSelfFragment target;

    public MainSelfChildLocationErrorListener(MainSelfFragment mainSelfFragment) {
        this.target = mainSelfFragment;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        MainSelfFragment.onLocationError(this.target, volleyError);
    }
}
