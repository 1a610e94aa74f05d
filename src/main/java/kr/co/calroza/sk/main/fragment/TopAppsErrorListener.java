/*
 * Forwards a Volley request error to the static UsageFragment.forwardTopAppsError, together with
 * the fragment captured at construction, so that instance handles it.
 */
package kr.co.calroza.sk.main.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class TopAppsErrorListener implements Response.ErrorListener {
    public final UsageFragment fragment;

    public TopAppsErrorListener(UsageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        UsageFragment.forwardTopAppsError(fragment, error);
    }
}
