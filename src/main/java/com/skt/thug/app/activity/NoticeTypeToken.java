/*
 * Holds the NoticeResponse type for Gson, letting notice JSON be read into that class.
 */
package com.skt.thug.app.activity;

import com.google.gson.reflect.TypeToken;
import com.skt.thug.app.volley.parameter.NoticeResponse;

class NoticeTypeToken extends TypeToken<NoticeResponse> {
	final LaunchActivity activity;

	NoticeTypeToken(LaunchActivity activity) { this.activity = activity; }
}
