/*
 * Volley success callback for the except-apps request: it casts the response to JSONObject and
 * hands it, with the context captured at construction, to LockController.onExceptAppsResponse.
 */
package com.skt.thug.app.lock;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONObject;

public final class ExceptAppsResponseListener implements Response.Listener {
    public final Context context;

    public ExceptAppsResponseListener(Context context) {
        this.context = context;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object response) {
        LockManager.LockController.onExceptAppsResponse(this.context, (JSONObject) response);
    }
}
