package app.api

import android.content.Context
import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONException
import org.json.JSONObject
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

/**
 * For URLs that return only a JSON object response.
 * If no body is expected, pass <code>null</code> for the body parameter.
 *
 * Response header names and values are added to the response's self JSON object
 * using the key name "headers", so a "Content-Type" header can be obtained in client
 * code using the following syntax:
 * String contentType = response.getJSONObject("headers").getString("Content-Type");
 */
class JsonHeadersRequest(
    context: Context,
    // secure: selects which header set is sent with the request
    private val secure: Boolean,
    // method: Method of request
    method: Int,
    // url: URL of the request to make
    url: String,
    // requestBody: JSONObject of body to be posted to the server. Pass <code>null</code>
    // if no body is expected to be posted
    body: JSONObject?,
    // listener: Listener to receive the JSONObject response
    listener: Response.Listener<JSONObject>,
    // errorListener: Error listener
    errorListener: Response.ErrorListener,
) : JsonObjectRequest(
    method, url, body, listener,
    errorListener
) {

    private val appContext: Context = context
    private var cacheTime = 0L
    private var useCache = false

    init {
        // Each attempt waits 10000 ms. One retry with multiplier 1.0 keeps the second attempt at
        // 10000 ms as well, so a request makes at most two tries.
        setRetryPolicy(
            DefaultRetryPolicy(
                10000,
                1,
                1.0f
            )
        )
    }

    fun setCacheTime(cacheTime: Long) {
        this.cacheTime = cacheTime
    }

    fun setUseCache(useCache: Boolean) {
        this.useCache = useCache
    }

    /**
     * Volley reads these headers when it sends the request, so setUseCache and setCacheTime only
     * take effect if called before the request is queued.
     */
    override fun getHeaders(): Map<String, String> =
        if (secure) ApiResponseHelper.buildHeadersWithPhoneNumber(
            appContext,
            useCache, cacheTime,
        ) else ApiResponseHelper.buildHeaders(appContext, useCache, cacheTime)

    /**
     * {@inheritDoc}
     * Rewrote to access the parsed headers. **/
    override fun parseNetworkResponse(response: NetworkResponse): Response<JSONObject> {
        return try {
            // Falls back to UTF-8 when the Content-Type header names no charset.
            val charset = HttpHeaderParser.parseCharset(response.headers, "utf-8")
            val jsonString = String(
                response.data,
                Charset.forName(charset)
            )
            // A body that is not a JSON object, such as an array or an empty body, throws
            // JSONException and is returned as a ParseError. A "headers" key sent in the body is
            // replaced by the response headers below.
            val json = JSONObject(jsonString)

            // Add the key value pairs of headers into the self JSONObject
            // that will be returned
            json.put(
                "headers",
                JSONObject(response.headers)
            )
            // The cache entry is built from the response's own cache headers, so the server's
            // headers decide how long Volley caches it.
            Response.success(
                json, HttpHeaderParser.parseCacheHeaders(
                    response
                )
            )
        } catch (e: UnsupportedEncodingException) {
            Response.error(
                ParseError(e)
            )
        } catch (e: JSONException) {
            Response.error(
                ParseError(e)
            )
        }
    }

    companion object
}
