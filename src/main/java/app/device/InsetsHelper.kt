/*
 * Turns system bar inset sizes into layout margins on views, and styles dialogs differently by API
 * level. On API 35 and later, styleDialog and applyWindowInsetsListener attach inset listeners, so
 * margins are recomputed each time the system dispatches insets; below 35 no listener is attached
 * and a dialog only gets a dimmed background. Every helper swallows exceptions, so a failure
 * leaves the view as it was.
 */
package app.device

import android.app.Dialog
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.hazard.InsetsApplier
import kr.co.calroza.sk.R

object InsetsHelper {

     fun applyMarginInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat =
        applyLeftRightTopInsets(view, insets)


     /**
      * Public entry for callers that choose sides; the parameter order puts applyBottom before
      * applyTop.
      */
     fun applyInsetsWithFlags(
        applyBottom: Boolean,
        applyTop: Boolean,
        view: View,
        insets1: WindowInsetsCompat
    ): WindowInsetsCompat {
        return applyInsetsMargins(applyBottom, applyTop, view, insets1)
    }

    private fun applyInsetsMargins(
        applyBottom: Boolean,
        applyTop: Boolean,
        view: View,
        windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {
        try {
            val insets = windowInsets.getInsets(
                WindowInsetsCompat.Type.systemBars()
            )
            // The cast throws if the parent's layout params carry no margins; the catch then skips
            // the update but still reports the insets consumed.
            val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = insets.left
            // With insets left 0, top 63, right 0, bottom 126 and applyTop false, the top margin
            // becomes 0 and the bottom margin 126 when applyBottom is true, else 0.
            layoutParams.bottomMargin = if (applyBottom) insets.bottom else 0
            layoutParams.rightMargin = insets.right
            layoutParams.topMargin = if (applyTop) insets.top else 0
            view.layoutParams = layoutParams
        } catch (e: Exception) {
        }
        // Returning CONSUMED stops the insets from reaching child views.
        return WindowInsetsCompat.CONSUMED
    }

    private fun applyEdgeToEdge(view: View) {
        try {
            if (Build.VERSION.SDK_INT >= 35) {
                ViewCompat.setOnApplyWindowInsetsListener(view) { v, windowInsets ->
                    applyMarginInsets(v, windowInsets)
                }
            }
        } catch (e: Exception) {
        }
    }

    private fun applyLeftRightTopInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        try {
            val insets = windowInsets.getInsets(
                WindowInsetsCompat.Type.systemBars()
            )
            val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = insets.left
            layoutParams.rightMargin = insets.right
            layoutParams.topMargin = insets.top
            view.layoutParams = layoutParams
        } catch (e: Exception) {
        }
        return WindowInsetsCompat.CONSUMED
    }

     fun styleDialog(dialog: Dialog?, topContainer: View) {
        try {
            if (Build.VERSION.SDK_INT >= 35) {
                // The translucent background is set only when a dialog is given, but the listener
                // is attached to topContainer either way.
                dialog?.let {
                    topContainer.setBackgroundColor(
                        ContextCompat.getColor(
                            it.context,
                            R.color.translucent_bg
                        )
                    )
                }
                applyEdgeToEdge(topContainer)
            } else {
                dialog?.window?.let { dialogWindow ->
                    val params = WindowManager.LayoutParams()
                    params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
                    params.dimAmount = 0.7f
                    dialogWindow.attributes = params
                }
            }
        } catch (e: Exception) {
        }
    }

     fun applyWindowInsetsListener(view: View, applyTop: Boolean, applyBottom: Boolean) {
        try {
            if (Build.VERSION.SDK_INT >= 35) {
                ViewCompat.setOnApplyWindowInsetsListener(view, InsetsApplier(applyBottom, applyTop))
            }
        } catch (e: Exception) {
        }
    }
}
