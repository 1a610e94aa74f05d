/*
 * Request carrying the child sequence number used to fetch time-exception apps.
 */
package com.skt.thug.app.volley.parameter

data class GetTimeExceptAppsRequest(val childSeq: Long)
