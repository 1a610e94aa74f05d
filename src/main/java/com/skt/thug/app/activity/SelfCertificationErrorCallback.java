/*
 * Passes a Volley error, with the captured activity, to
 * SelfCertificationActivity.handleErrorWithFinish.
 */
package com.skt.thug.app.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class SelfCertificationErrorCallback implements Response.ErrorListener {

    public final SelfCertificationActivity activity;

    public SelfCertificationErrorCallback(SelfCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // SelfCertificationErrorListener sends errors to handleErrorWithDialog instead, so the
        // listener attached to a request decides which handling runs.
        SelfCertificationActivity.handleErrorWithFinish(activity, error);
    }
}
