package app.api

/**
 * The one setting that points every host the app names at one server: the Java system property
 * `sk.server` (for instance `http://127.0.0.1:8765`). Unset, the app's own URLs stand.
 */
object ServerAddress {
    const val PROPERTY = "sk.server"

    /** The URL with its scheme, host and port replaced by the setting's, when it is set. */
    @JvmStatic
    fun rewrite(url: String): String {
        val server = System.getProperty(PROPERTY)
        if (server.isNullOrEmpty()) return url
        val origin = Regex("^https?://[^/]+").find(url) ?: return url
        return server.trimEnd('/') + url.substring(origin.range.last + 1)
    }
}
