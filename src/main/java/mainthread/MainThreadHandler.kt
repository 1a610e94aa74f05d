package mainthread

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

/**
 * Holds a main-thread coroutine dispatcher built from an asynchronous Handler.
 */
object MainThreadHandler {
    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * If the reflective lookup throws, runCatching leaves mainHandler null, so callers must handle
     * null.
     */
    val mainHandler: HandlerDispatcher? = runCatching {
        createHandler(Looper.getMainLooper(), async = true).asCoroutineDispatcher()
    }.getOrNull()

    fun createHandler(looper: Looper, async: Boolean): Handler {
        if (!async) return Handler(looper)

        // createAsync is static, hence the null receiver passed to invoke.
        val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
        return method.invoke(null, looper) as Handler
    }
}
