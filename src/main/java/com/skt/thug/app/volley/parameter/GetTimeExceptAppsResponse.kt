/*
 * Response listing the excepted apps; the list itself may be null.
 */
package com.skt.thug.app.volley.parameter

import com.skt.thug.app.volley.parameter.model.ExceptApps

data class GetTimeExceptAppsResponse(val exceptApps: List<ExceptApps>?)
