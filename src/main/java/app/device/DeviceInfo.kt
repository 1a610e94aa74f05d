/*
 * Reads device and app state from Android services and settings, each through its own stateless
 * function with no shared fields. Most functions catch failures and return a fallback instead of
 * throwing: -1 for numeric readings, false for the SIM check and an empty string for an unknown
 * package.
 */
package app.device

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.BatteryManager
import android.os.Build
import android.provider.Settings
import android.telephony.SubscriptionManager
import app.util.PermissionHelper
import app.util.StringSanitizer

object DeviceInfo {
    /**
     * Returns "Unknown App" for a null or empty name but an empty string when the package is not
     * installed, so callers can tell the two cases apart; a found label goes through
     * StringSanitizer.removeEmoticon.
     */
    fun getAppLabel(context: Context, packageName: String?): String {
        if (packageName.isNullOrEmpty()) return "Unknown App"
        try {
            val pm = context.packageManager
            val ai = pm.getApplicationInfo(
                packageName,
                PackageManager.GET_META_DATA
            )
            return StringSanitizer.removeEmoticon(pm.getApplicationLabel(ai).toString())
        } catch (e: PackageManager.NameNotFoundException) {
            return ""
        }
    }

     fun getBatteryLevel(context: Context): Int {
        try {
            // A null receiver only reads the sticky battery broadcast, so nothing is registered
            // and nothing needs unregistering.
            val batteryIntent = context.registerReceiver(
                null,
                IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            )
            var level: Int? = null
            if (batteryIntent != null) {
                val levelIntVal = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                val scaleIntVal = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
                // Multiplying before dividing keeps precision, e.g. level 45 at scale 200 gives
                // 4500 / 200.0 = 22.5, truncated to 22.
                level = (levelIntVal * 100 / scaleIntVal.toFloat()).toInt()
            }
            return level ?: -1
        } catch (e: Exception) {
            return -1
        }
    }

     /**
      * Declared inside the object, this extension is callable only within DeviceInfo or a scope
      * with it as receiver; API 33 and later need the flags wrapped as a long.
      */
     fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int): PackageInfo {
        if (Build.VERSION.SDK_INT >= 33) {
            return getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
        } else {
            @Suppress("DEPRECATION")
            return getPackageInfo(packageName, flags)
        }
    }

     fun getZenMode(context: Context): Int {
        try {
            // Without a default, getInt throws when the setting is absent, and the catch turns
            // that into -1.
            return Settings.Global.getInt(context.contentResolver, "zen_mode")
        } catch (e: Exception) {
            return -1
        }
    }

    @SuppressLint("MissingPermission")
      fun isEmbeddedSimOnly(context: Context): Boolean {
        try {
            if (!PermissionHelper.hasPhoneStatePermission(context)) {
                return false
            }

            // True only on API 33 or later, with the permission granted and a non-empty active
            // subscription list whose entries are all embedded; every other case, exceptions
            // included, ends at false.
            if (Build.VERSION.SDK_INT >= 33) {
                val subscriptionManager =
                    context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
                val subscriptions = subscriptionManager.activeSubscriptionInfoList
                if (subscriptions != null && subscriptions.isNotEmpty()) {
                    for (info in subscriptions) {
                        if (!info.isEmbedded) {
                            return false
                        }
                    }
                    return true
                }
            }
        } catch (e: Exception) {

        }
        return false
    }
}
