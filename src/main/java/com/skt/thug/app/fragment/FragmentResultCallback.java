/*
 * Receives Volley failures and passes the VolleyError, with the held fragment, to onDailyError.
 * Successful responses take the separate FragmentJsonCallback path to onDailyResponse.
 */
package com.skt.thug.app.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class FragmentResultCallback implements Response.ErrorListener {
    public final AppUsageFragment fragment;

    public FragmentResultCallback(AppUsageFragment appUsageFragment) {
        this.fragment = appUsageFragment;
    }

    @Override
    public final void onErrorResponse(VolleyError apiError) {
        AppUsageFragment.onDailyError(this.fragment, apiError);
    }
}
