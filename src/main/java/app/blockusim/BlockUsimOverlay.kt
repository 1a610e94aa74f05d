package app.blockusim

import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.provider.Settings
import android.view.LayoutInflater
import android.view.WindowManager
import app.ui.BlockUsimWindowBinding
import kr.co.calroza.sk.usim.AppDeleteCodeActivity

/**
 * The window laid over every screen while the SIM is out and the guardian's block-without-SIM
 * setting is on (SimStateChangedReceiver shows it on ABSENT and removes it on LOADED). Its delete
 * button opens the app-delete-code screen; close takes the window away.
 */
class BlockUsimOverlay private constructor() {

    private var binding: BlockUsimWindowBinding? = null

    /** Adds the window once; nothing happens without the draw-over-other-apps permission. */
    fun showOverlay(context: Context) {
        try {
            if (binding != null || !Settings.canDrawOverlays(context)) {
                return
            }
            val appContext = context.applicationContext
            val windowBinding = BlockUsimWindowBinding.inflate(LayoutInflater.from(appContext))
            windowBinding.closeButton.setOnClickListener { removeView2(appContext) }
            windowBinding.deleteButton.setOnClickListener {
                removeView2(appContext)
                val intent = Intent(appContext, AppDeleteCodeActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                appContext.startActivity(intent)
            }
            val params = WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT
            )
            windowManager(appContext).addView(windowBinding.root, params)
            binding = windowBinding
        } catch (e: Exception) {
        }
    }

    /** Takes the window away if it is showing. */
    fun removeView2(context: Context) {
        val windowBinding = binding ?: return
        binding = null
        try {
            windowManager(context.applicationContext).removeView(windowBinding.root)
        } catch (e: Exception) {
        }
    }

    private fun windowManager(context: Context): WindowManager =
        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    companion object {
        private val instance = BlockUsimOverlay()

        fun getInstance(): BlockUsimOverlay = instance
    }
}
