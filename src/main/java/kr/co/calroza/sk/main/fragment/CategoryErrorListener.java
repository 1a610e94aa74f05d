/*
 * Relays a Volley request failure to the static UsageFragment.forwardCategoryError, along with the
 * fragment captured at construction, so one static handler serves that instance.
 */
package kr.co.calroza.sk.main.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class CategoryErrorListener implements Response.ErrorListener {
    public final UsageFragment fragment;

    public CategoryErrorListener(UsageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        UsageFragment.forwardCategoryError(fragment, error);
    }
}
