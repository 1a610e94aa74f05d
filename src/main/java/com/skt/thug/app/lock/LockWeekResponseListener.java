/*
 * Volley success callback for the lock-week request. It stores the context and two flags at
 * construction, then passes them with the response cast to JSONObject to
 * LockController.onLockWeekResponse; that method saves the schedule and, depending on the flags,
 * resets the allowed time and posts a notification.
 */
package com.skt.thug.app.lock;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONObject;

public final class LockWeekResponseListener implements Response.Listener {
    public final Context context;
    public final boolean resetAllowedTime;
    public final boolean showNotification;

    public LockWeekResponseListener(Context context, boolean resetAllowedTime, boolean showNotification) {
        this.context = context;
        this.resetAllowedTime = resetAllowedTime;
        this.showNotification = showNotification;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object response) {
        LockManager.LockController.onLockWeekResponse(this.context, this.resetAllowedTime, this.showNotification, (JSONObject) response);
    }
}
