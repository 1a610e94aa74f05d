/*
 * Gives Gson the LaunchResponse type through this TypeToken subclass, for turning JSON replies
 * into that class.
 */
package com.skt.thug.app.activity;

import com.google.gson.reflect.TypeToken;
import com.skt.thug.app.volley.parameter.LaunchResponse;

class LaunchResponseTypeToken extends TypeToken<LaunchResponse> {
	final LaunchActivity activity;

	LaunchResponseTypeToken(com.skt.thug.app.activity.LaunchActivity activity) { this.activity = activity; }
}
