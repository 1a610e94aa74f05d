/*
 * Adapts Volley's error callback to a static handler in AppConfigLoader. It keeps no fields, so
 * any instance behaves the same.
 */
package kr.co.calroza.sk.main;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Passes the VolleyError unchanged to AppConfigLoader.onNativeAccessFailed.
 */
public final class NativeAccessErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError apiError) {
        AppConfigLoader.onNativeAccessFailed(apiError);
    }
}
