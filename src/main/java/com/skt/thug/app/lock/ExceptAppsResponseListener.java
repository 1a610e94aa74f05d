package com.skt.thug.app.lock;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Volley success callback for the except-apps request; it hands the JSON to the controller.
 */
public final class ExceptAppsResponseListener implements Response.Listener {
    public ExceptAppsResponseListener() {
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object response) {
        LockManager.LockController.onExceptAppsResponse((JSONObject) response);
    }
}
