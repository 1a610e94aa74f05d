/*
 * Login result holding optional response headers and optional child info.
 */
package com.skt.thug.app.volley.parameter

import com.skt.thug.app.volley.parameter.model.ChildInfo
import org.json.JSONObject

data class GoogleLoginResponse(var headers: JSONObject? = null, var childInfo: ChildInfo? = null)
