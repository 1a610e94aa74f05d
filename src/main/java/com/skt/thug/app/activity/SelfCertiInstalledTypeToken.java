/*
 * Supplies Gson with the SetSelfCertiAppInstalledResponse type through a TypeToken, so the
 * matching JSON reply can be decoded into it.
 */
package com.skt.thug.app.activity;

import com.google.gson.reflect.TypeToken;
import com.skt.thug.app.volley.parameter.SetSelfCertiAppInstalledResponse;

class SelfCertiInstalledTypeToken extends TypeToken<SetSelfCertiAppInstalledResponse> {
	final LaunchActivity activity;

	SelfCertiInstalledTypeToken(LaunchActivity activity) { this.activity = activity; }
}
