/*
 * Acts as a Volley error listener that hands the VolleyError and the held fragment to
 * onCategoryError. It pairs with FragmentJsonObserver, which forwards successful category
 * responses.
 */
package com.skt.thug.app.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class FragmentErrorCallback implements Response.ErrorListener {
    public final AppUsageFragment fragment;

    public FragmentErrorCallback(AppUsageFragment appUsageFragment) {
        this.fragment = appUsageFragment;
    }

    @Override
    public final void onErrorResponse(VolleyError apiError) {
        AppUsageFragment.onCategoryError(this.fragment, apiError);
    }
}
