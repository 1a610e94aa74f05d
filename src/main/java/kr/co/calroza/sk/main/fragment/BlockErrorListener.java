/*
 * Volley error listener bound to one MainSelfFragment; each VolleyError goes with that fragment to
 * the static MainSelfFragment.onMealError.
 */
package kr.co.calroza.sk.main.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class BlockErrorListener implements Response.ErrorListener {
    public final MainSelfFragment target;

    public BlockErrorListener(MainSelfFragment mainSelfFragment) {
        this.target = mainSelfFragment;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        MainSelfFragment.onMealError(this.target, volleyError);
    }
}
