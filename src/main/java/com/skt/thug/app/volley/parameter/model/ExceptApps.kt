/*
 * Pairs a package name with an integer exception time value.
 */
package com.skt.thug.app.volley.parameter.model

data class ExceptApps (
    val packageName: String?,
    val timeExcept: Int
) {
}
