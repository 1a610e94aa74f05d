/*
 * Forwards a failed except-apps request from Volley to LockController.onExceptAppsError, which
 * does nothing, so the excepted-package set keeps its current contents.
 */
package com.skt.thug.app.lock;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ExceptAppsErrorListener implements Response.ErrorListener {
    public ExceptAppsErrorListener() {
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError error) {
        LockManager.LockController.onExceptAppsError(error);
    }
}
