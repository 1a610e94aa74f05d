/*
 * Stateless Volley error callback. Each error goes straight to a static AppConfigLoader handler,
 * so all instances are interchangeable.
 */
package kr.co.calroza.sk.main;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Passes the VolleyError unchanged to AppConfigLoader.onSafeWalkFailed.
 */
public final class SafeWalkErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError apiError) {
        AppConfigLoader.onSafeWalkFailed(apiError);
    }
}
