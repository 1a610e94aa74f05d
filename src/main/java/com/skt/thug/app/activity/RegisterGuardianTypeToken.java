/*
 * Gson type token subclass that captures RegisterGuardianResponse, which
 * handleRegisterGuardianResponse uses to parse the registration reply; it keeps the creating
 * activity.
 */
package com.skt.thug.app.activity;

import com.google.gson.reflect.TypeToken;
import com.skt.thug.app.volley.parameter.RegisterGuardianResponse;

class RegisterGuardianTypeToken extends TypeToken<RegisterGuardianResponse> {
    final GuardianAuthActivity activity;

    RegisterGuardianTypeToken(GuardianAuthActivity activity) {
        this.activity = activity;
    }
}
