/*
 * Captures the JoinCompleteResponse type in a Gson TypeToken subclass, so JSON replies can be
 * parsed into that class.
 */
package com.skt.thug.app.activity;

import com.google.gson.reflect.TypeToken;
import com.skt.thug.app.volley.parameter.JoinCompleteResponse;

class JoinCompleteTypeToken extends TypeToken<JoinCompleteResponse> {
	final LaunchActivity activity;

	JoinCompleteTypeToken(com.skt.thug.app.activity.LaunchActivity activity) { this.activity = activity; }
}
