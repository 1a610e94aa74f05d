/*
 * Converts the AudioManager ringer mode to a fixed code: 0 silent, 1 vibrate, 2 normal, and -1 for
 * any other value or when the service lookup fails.
 */
package app.device

import android.content.Context
import android.media.AudioManager

object RingerMode {
    fun getRingerMode2(context: Context): Int {
        try {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val ringerMode = audioManager.ringerMode
            when (ringerMode) {
                AudioManager.RINGER_MODE_SILENT -> return 0
                AudioManager.RINGER_MODE_VIBRATE -> return 1
                AudioManager.RINGER_MODE_NORMAL -> return 2
            }
        } catch (e: Exception) {
            return -1
        }
        return -1
    }
}
