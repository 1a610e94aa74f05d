/*
 * Request with an optional category and message id, both null by default.
 */
package com.skt.thug.app.volley.parameter

data class PopGuideRequest (
    val category: String?=null,
    val msgId: String?=null
)
