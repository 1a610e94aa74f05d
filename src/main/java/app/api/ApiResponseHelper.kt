/*
 * Builds the header map sent with server API requests and reads the "headers" object of JSON
 * responses. Outgoing requests get device, app and token values. Incoming responses are checked
 * for a status code, a status message and a response time. The status code string drives the rest:
 * "0" means success, and any other value, including the empty string returned when headers are
 * absent, counts as an error. getStatusDescription turns known codes into localized text.
 * wrapHeaders produces the same {"headers": ...} shape that the readers expect, and the helpers
 * keep no state between calls.
 */
package app.api

import android.content.Context
import android.os.Build
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import app.util.PermissionHelper
import app.util.XorUrlEncoder
import com.skt.thug.app.preference.AppPrefs
import kr.co.calroza.sk.R
import org.json.JSONException
import org.json.JSONObject
import java.util.Date
import java.util.HashMap

class ApiResponseHelper {

    /**
     * Every helper lives here, so callers use them as ApiResponseHelper.name without creating an
     * instance.
     */
    companion object {
        private val lock = Any()

        /**
         * JSONObject를 headers 키로 감싼 오브젝트로 변환
         *
         * @param headers json object
         * @return headers 형태의 json
         */
        @Throws(JSONException::class)
        fun wrapHeaders(headers: JSONObject?): JSONObject {
            // A null argument gives an empty object with no "headers" key, so getHeaders on the
            // result returns null and getStatusCode returns "".
            val wrapper = JSONObject()
            if (null != headers) {
                wrapper.put("headers", headers)
            }
            return wrapper
        }

        /**
         * 서버 응답 메시지에서 응답 상태 코드를 반환
         *
         * @param response 서버 응답 메시지
         * @return 상태 값
         */
        fun getStatusCode(response: JSONObject): String {
            var result = ""
            try {
                // A missing "headers" key makes the JSONObject get throw JSONException, which
                // leaves result as "". JSONObject.get returns the raw value, so toString turns a
                // numeric 0 into "0", the same string as a quoted "0".
                val headers = response["headers"] as JSONObject
                result = headers["Api-Status-Code"].toString()
            } catch (e: JSONException) {
                // empty
            }
            return result
        }

        /**
         * 서버 응답 메시지에서 응답 메시지를 반환
         *
         * @param response 서버 응답 메시지
         * @return 상태 메시지
         */
        fun getStatusMessage(response: JSONObject): String {
            var result = ""
            try {
                // Follows the same lookup as getStatusCode, so a response without headers or
                // without "Api-Status-Message" yields "".
                val headers = response["headers"] as JSONObject
                result = headers["Api-Status-Message"].toString()
            } catch (e: JSONException) {
                // empty
            }
            return result
        }

        /**
         * 응답 상태 코드 값으로 미리 정의된 상태 메시지를 반환
         *
         * @param context 관련 컨텍스트
         * @param code 상태 코드
         * @return 상태 메시지
         */
        fun getStatusDescription(context: Context, code: String): String {
            // The codes are compared as exact strings, so "0100" does not match "100". The success
            // code "0", the empty string and any code not listed fall through to the unknown
            // message.
            when (code) {
                "1" -> return context.getString(R.string.api_status_code_1)
                "3" -> return context.getString(R.string.api_status_code_3)
                "100" -> return context.getString(R.string.api_status_code_100)
                "3201" -> return context.getString(R.string.api_status_code_3201)
                "3203" -> return context.getString(R.string.api_status_code_3203)
                "4100" -> return context.getString(R.string.api_status_code_4100)
                "5000" -> return context.getString(R.string.api_status_code_5000)
                "6000" -> return context.getString(R.string.api_status_code_6000)
                "7000" -> return context.getString(R.string.api_status_code_7000)
                "9999" -> return context.getString(R.string.api_status_code_9999)
                "1001" -> return context.getString(R.string.api_status_code_1001)
                "1002" -> return context.getString(R.string.api_status_code_1002)
                "1003" -> return context.getString(R.string.api_status_code_1003)
                "1005" -> return context.getString(R.string.api_status_code_1005)
                "1006" -> return context.getString(R.string.api_status_code_1006)
                "1007" -> return context.getString(R.string.api_status_code_1007)
                "1100" -> return context.getString(R.string.api_status_code_1100)
                "1101" -> return context.getString(R.string.api_status_code_1101)
                "3000" -> return context.getString(R.string.api_status_code_3000)
                "3001" -> return context.getString(R.string.api_status_code_3001)
                "3002" -> return context.getString(R.string.api_status_code_3002)
                "3003" -> return context.getString(R.string.api_status_code_3003)
                "3004" -> return context.getString(R.string.api_status_code_3004)
                "3005" -> return context.getString(R.string.api_status_code_3005)
                "3100" -> return context.getString(R.string.api_status_code_3100)
                "3101" -> return context.getString(R.string.api_status_code_3101)
                "3102" -> return context.getString(R.string.api_status_code_3102)
                "3103" -> return context.getString(R.string.api_status_code_3103)
                "3300" -> return context.getString(R.string.api_status_code_3300)
                "3301" -> return context.getString(R.string.api_status_code_3301)
                "3302" -> return context.getString(R.string.api_status_code_3302)
                "3303" -> return context.getString(R.string.api_status_code_3303)
                "4000" -> return context.getString(R.string.api_status_code_4000)
                "4001" -> return context.getString(R.string.api_status_code_4001)
                "4002" -> return context.getString(R.string.api_status_code_4002)
                "4003" -> return context.getString(R.string.api_status_code_4003)
                "4004" -> return context.getString(R.string.api_status_code_4004)
                "4005" -> return context.getString(R.string.api_status_code_4005)
            }
            return context.getString(R.string.api_status_code_unknown)
        }

        /**
         * @return create gson
         */
        fun createGson(): Gson {
            // Reading a Date goes through the registered deserializer, which takes the JSON value
            // as epoch milliseconds, so 1000 becomes Date(1000). A Date sent as text would fail in
            // asLong. Writing a Date is not handled by that deserializer and falls back to Gson's
            // own Date handling with the pattern set here.
            return GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                // Date 값은 epoch 밀리초 숫자로 역직렬화
                .registerTypeAdapter(Date::class.java, JsonDeserializer<Date> { json, _, _ ->
                    Date(json.asJsonPrimitive.asLong)
                })
                .create()
        }

        /**
         * HTTP 요청 헤더
         *
         * @param context 관련 컨텍스트
         * @param fineTree fineTree 헤더 사용 여부
         * @param time fineTree 사용 시 deviceTime 값
         * @return HTTP 요청 헤더 키 및 값
         */
        fun buildHeaders(context: Context, fineTree: Boolean = false, time: Long = 0): HashMap<String, String> {
            // build headers parameters
            val headers = HashMap<String, String>()
            // Every request gets the same fixed entries first. The device, version and operator
            // values are read fresh from the context and Build on each call.
            headers["connection"] = "close"
            headers["Content-Type"] = "application/json; charset=utf-8"
            headers["apiKey"] = "YOUR_API_KEY"
            headers["apiToken"] = AppPrefs.getInstance(context).apiToken
            headers["appVersion"] = PermissionHelper.getVersionCode(context).toString()
            headers["deviceId"] = ""
            headers["deviceManufacturer"] = Build.MANUFACTURER
            headers["deviceModel"] = Build.MODEL
            headers["networkOperatorName"] = PermissionHelper.getNetworkOperator(context)
            headers["osType"] = "Android"
            headers["osVersion"] = Build.VERSION.RELEASE
            // With fineTree, deviceTime is the caller's time, so the default of 0 sends "0".
            // Without fineTree, the time argument is ignored and the current clock in milliseconds
            // is sent.
            if (fineTree) {
                headers["fineTree"] = "on"
                headers["deviceTime"] = time.toString()
            } else {
                headers["deviceTime"] = System.currentTimeMillis().toString()
            }
            return headers
        }

        /**
         * 응답 메시지에서 헤더 정보만 반환
         *
         * @param response 응답 메시지
         * @return 헤더 정보
         */
        fun getHeaders(response: JSONObject): JSONObject? {
            var headers: JSONObject? = null
            try {
                // Returns null when the key is missing, unlike the string readers, which fall back
                // to "".
                headers = response["headers"] as JSONObject
            } catch (e: JSONException) {
                // empty
            }
            return headers
        }

        /**
         * Adds an encoded phone number to the normal headers. The encoding uses the deviceTime
         * value chosen by buildHeaders, so both headers in one request share the same time.
         */
        fun buildHeadersWithPhoneNumber(context: Context, fineTree: Boolean = false, time: Long = 0): HashMap<String, String> {
            // build headers parameters
            val headers = buildHeaders(context, fineTree, time)
            var deviceTime: String?
            try {
                deviceTime = headers["deviceTime"]
            } catch (e: JSONException) {
                headers["deviceTime"] = time.toString()
                deviceTime = headers["deviceTime"]
            }
            val phoneNumber = PermissionHelper.getPhoneNumber(context, true)
            // The deviceTime string is passed as the second argument of xorEncode, so the same
            // phone number encodes differently whenever deviceTime changes.
            headers["phoneNumber"] = XorUrlEncoder.xorEncode(phoneNumber, deviceTime)
            return headers
        }

        /**
         * 응답 메시지에서 응답 시간 정보를 반환
         *
         * @param response 응답 메시지
         * @return Response-Time 헤더 값, 실패 시 0
         */
        fun getResponseTime(response: JSONObject): Long {
            // Any Exception is caught, so a missing header, a non-object "headers" value or
            // non-numeric text all return 0. For example, "12345" parses to 12345.
            return try {
                val headers = response["headers"] as JSONObject
                headers["Response-Time"].toString().toLong()
            } catch (e: Exception) {
                0
            }
        }

        /**
         * 응답 메시지의 상태 코드가 실패인지 판단
         *
         * @param response 응답 메시지
         * @return 실패 여부
         */
        fun isErrorResponse(response: JSONObject): Boolean {
            // A response without headers gives "" here, which is not "0", so it is reported as an
            // error.
            val statusCode = getStatusCode(response)
            return "0" != statusCode
        }

        /**
         * 서버 응답 코드가 성공인지 판단
         *
         * @param code 서버 응답 코드
         * @return 성공 여부
         */
        fun isSuccessCode(code: String): Boolean {
            // Matches only the exact string "0", the same test isErrorResponse applies after
            // extracting the code.
            return "0" == code
        }

        /**
         * 서버 응답 코드가 9999 또는 4005인지 판단
         *
         * @param code 서버 응답 코드
         * @return 해당 여부
         */
        fun isTerminalCode(code: String): Boolean {
            // Returns true only for "9999" and "4005". Every other code, including "", gives
            // false.
            return if ("9999" == code) {
                true
            } else "4005" == code
        }
    }

    /**
     * success callback
     */
    interface SuccessCallback {
        /**
         * success event
         */
        fun onSuccess()
    }
}
