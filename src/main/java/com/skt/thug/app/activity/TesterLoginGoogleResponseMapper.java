/*
 * Kotlin Function1 that maps a GoogleLoginResponse to Unit by calling
 * TesterLoginActivity.onGoogleLoginResult with the activity captured at construction.
 */
package com.skt.thug.app.activity;

import com.skt.thug.app.volley.parameter.GoogleLoginResponse;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TesterLoginGoogleResponseMapper implements Function1<GoogleLoginResponse, Unit> {
    public final TesterLoginActivity activity;

    public TesterLoginGoogleResponseMapper(TesterLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(GoogleLoginResponse response) {
        // The Unit returned by the static handler is passed back as this function's result, as
        // Function1 requires.
        return TesterLoginActivity.onGoogleLoginResult(activity, response);
    }
}
