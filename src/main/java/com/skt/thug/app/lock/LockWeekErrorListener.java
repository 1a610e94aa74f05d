/*
 * Forwards a failed lock-week request to LockController.onLockWeekError, which does nothing, so
 * the stored weekly schedule keeps its previous values.
 */
package com.skt.thug.app.lock;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class LockWeekErrorListener implements Response.ErrorListener {
    public LockWeekErrorListener() {
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError error) {
        LockManager.LockController.onLockWeekError(error);
    }
}
