/*
 * Request carrying the tester's id and password for a login.
 */
package com.skt.thug.app.volley.parameter

data class GoogleLoginRequest(val id: String, val password: String)
