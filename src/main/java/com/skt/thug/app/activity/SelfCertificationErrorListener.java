/*
 * Passes a Volley error, with the captured activity, to
 * SelfCertificationActivity.handleErrorWithDialog.
 */
package com.skt.thug.app.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class SelfCertificationErrorListener implements Response.ErrorListener {

    public final SelfCertificationActivity activity;

    public SelfCertificationErrorListener(SelfCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // SelfCertificationErrorCallback sends errors to handleErrorWithFinish instead; attach
        // whichever gives the handling a request needs.
        SelfCertificationActivity.handleErrorWithDialog(activity, error);
    }
}
