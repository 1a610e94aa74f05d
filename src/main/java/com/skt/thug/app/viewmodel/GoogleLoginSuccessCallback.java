/*
 * Volley success listener that keeps the repository and the login timestamp together, so the
 * response handler can rebuild the same key to decrypt.
 */
package com.skt.thug.app.viewmodel;

import com.android.volley.Response;

import org.json.JSONObject;

public final class GoogleLoginSuccessCallback implements Response.Listener<JSONObject> {

    public final GoogleLoginRepository repository;

    /**
     * Must equal the timestamp login used for encryption.
     */
    public final long timestamp;

    public GoogleLoginSuccessCallback(GoogleLoginRepository repository, long timestamp) {
        this.repository = repository;
        this.timestamp = timestamp;
    }

    @Override
    public final void onResponse(JSONObject object) {
        GoogleLoginRepository.onLoginSucceeded(this.repository, this.timestamp, object);
    }
}
