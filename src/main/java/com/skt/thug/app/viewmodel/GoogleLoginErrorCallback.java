/*
 * Volley error listener for the login request. It hands every failure to GoogleLoginRepository,
 * which posts a response with status code 100000.
 */
package com.skt.thug.app.viewmodel;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class GoogleLoginErrorCallback implements Response.ErrorListener {

    public final GoogleLoginRepository repository;

    public GoogleLoginErrorCallback(GoogleLoginRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        GoogleLoginRepository.onLoginFailed(this.repository, error);
    }
}
