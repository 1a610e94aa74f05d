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
 * For URLs that return something other than a JSONObject response.
 * The service's own string value response, with double quotes removed,
 * is placed in a JSON object with a key of "value". For example, to get the response
 * that would otherwise be have come in as a String, <code>response</code>,
 * the following syntax must be used in implementing
 * Response.Listener#onResponse(JSONObject):
 * String strResponse = response.getString("value");
 * If no body is expected, pass <code>null</code> for the body parameter.
 * Response header names and values are added to the response's self JSON object
 * using the key name "headers", so a "Content-Type" header can be obtained in client
 * code using the following syntax:
 * String contentType = response.getJSONObject("headers").getString("Content-Type");
 */
class JsonValueRequest(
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
    errorListener: Response.ErrorListener
) : JsonObjectRequest(
    method, url, body, listener,
    errorListener
) {

    private val appContext: Context = context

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

    /**
     * The secure flag picks which header set is sent. Unlike JsonHeadersRequest, no cache settings
     * are passed to ApiResponseHelper here.
     */
    override fun getHeaders(): Map<String, String> =
        if (secure) ApiResponseHelper.buildHeadersWithPhoneNumber(
            appContext
        ) else ApiResponseHelper.buildHeaders(appContext)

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
            // The body is never parsed as JSON, so any text succeeds, including an empty body.
            // Every double quote is removed, inner ones too: "abc" becomes abc, and {"a":1}
            // becomes {a:1}.
            val json = JSONObject()
            // Strip double quotes from the raw body before storing it
            json.put(
                "value",
                jsonString.replace(
                    "\"", ""
                )
            )

            // Add the key value pairs of headers into the self JSONObject
            // that will be returned
            json.put(
                "headers",
                JSONObject(response.headers)
            )
            // The cache entry is built from the response's own cache headers.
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
