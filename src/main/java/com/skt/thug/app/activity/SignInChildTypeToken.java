/*
 * Records SignInChildResponse as a Gson TypeToken, so sign-in JSON replies can be deserialized
 * into that class by its reflected type.
 */
package com.skt.thug.app.activity;

import com.google.gson.reflect.TypeToken;
import com.skt.thug.app.volley.parameter.SignInChildResponse;

class SignInChildTypeToken extends TypeToken<SignInChildResponse> {
	final LaunchActivity activity;

	SignInChildTypeToken(com.skt.thug.app.activity.LaunchActivity activity) { this.activity = activity; }
}
