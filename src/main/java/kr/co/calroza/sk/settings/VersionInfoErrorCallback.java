/*
 * Holds the ServiceInfoActivity from construction so that a Volley error, which arrives without
 * any context, can be handled by the static method for that instance.
 */
package kr.co.calroza.sk.settings;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error callback for the version request, forwarded to handleVersionError.
 */
public final class VersionInfoErrorCallback implements Response.ErrorListener {
    public final ServiceInfoActivity activity;

    public VersionInfoErrorCallback(ServiceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ServiceInfoActivity.handleVersionError(activity, error);
    }
}
