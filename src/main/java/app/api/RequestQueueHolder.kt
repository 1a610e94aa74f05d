package app.api

import android.content.Context
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.Volley

/**
 * The app's one Volley queue. Every URL goes through [ServerAddress.rewrite] on its way out.
 */
class RequestQueueHolder private constructor(context: Context) {

    private val requestQueue: RequestQueue =
        Volley.newRequestQueue(context.applicationContext, HurlStack { url -> ServerAddress.rewrite(url) })

    fun <T> addToRequestQueue(request: Request<T>) {
        requestQueue.add(request)
    }

    companion object QueueSingleton {
        @Volatile
        private var instance: RequestQueueHolder? = null

        @JvmStatic
        fun getInstance(context: Context): RequestQueueHolder =
            instance ?: synchronized(this) {
                instance ?: RequestQueueHolder(context).also { instance = it }
            }
    }
}
