package kr.co.calroza.sk.main.fragment;

import g2.Response;
import g2.VolleyError;

/**
 * Volley error listener that forwards location failures to the captured MainSelfFragment.
 */
public final class ErrorListenerJ implements Response.ErrorListener {
    public final MainSelfFragment target;

    public ErrorListenerJ(MainSelfFragment mainSelfFragment) {
        this.target = mainSelfFragment;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        MainSelfFragment.onLocationError(this.target, volleyError);
    }
}
