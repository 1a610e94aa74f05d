/*
 * Carries a guide message's text fields, and isMov reports whether type is exactly "MOV".
 */
package com.skt.thug.app.volley.parameter.model

data class Guide (
    val subject: String? = null,
    val content: String? = null,
    val link: String? = null,
    val msgId: String? = null,
    val type: String? = null
) {
    fun isMov() = "MOV" == type
}
