/*
 * Subclassing TypeToken keeps the generic type SetPushTokenResponse available to Gson at runtime.
 */
package com.skt.thug.app.worker;

import com.google.gson.reflect.TypeToken;
import com.skt.thug.app.volley.parameter.SetPushTokenResponse;

public final class ResponseType extends TypeToken<SetPushTokenResponse> {
    ResponseType() {
    }
}
