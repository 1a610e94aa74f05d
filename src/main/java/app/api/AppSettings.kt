package app.api

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.skt.thug.app.preference.AppPrefs
import com.skt.thug.app.retroit.GetApiTokenRequest
import com.skt.thug.app.retroit.GetApiTokenService
import com.skt.thug.app.retroit.RetrofitUtil
import org.json.JSONObject
import java.util.concurrent.Executors

/**
 * Renewal of the API token when the server says the session expired (status 4100), and the flag
 * that keeps one session-expired dialog on screen at a time.
 */
object AppSettings {

    /** Told whether the token was renewed, on the main thread. */
    interface ResponseCallback {
        fun onSuccess()
        fun onFailure()
    }

    private const val SESSION_EXPIRED = "4100"
    private val executor = Executors.newSingleThreadExecutor()

    /** True while a session-expired dialog is showing. */
    @JvmStatic
    @Volatile
    var isSessionDialogShown = false

    /** True when the response carries the expired-session status, so the token must be renewed. */
    @JvmStatic
    fun needsReauthentication(response: JSONObject?): Boolean =
        response != null && ApiResponseHelper.getStatusCode(response) == SESSION_EXPIRED

    /**
     * Asks the server for a new API token (children/getApiToken), stores it and calls back:
     * onSuccess when a token came, onFailure otherwise.
     */
    @JvmStatic
    fun reauthenticate(context: Context, callback: ResponseCallback) {
        val appContext = context.applicationContext
        val main = Handler(Looper.getMainLooper())
        executor.execute {
            val token = try {
                RetrofitUtil.getInstance().getRetrofit(appContext, false)
                    .create(GetApiTokenService::class.java)
                    .createTask(GetApiTokenRequest()).execute().body()?.apiToken
            } catch (e: Exception) {
                null
            }
            if (!token.isNullOrEmpty()) AppPrefs.getInstance(appContext).setApiToken(token)
            main.post { if (token.isNullOrEmpty()) callback.onFailure() else callback.onSuccess() }
        }
    }
}
