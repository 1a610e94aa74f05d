/*
 * Stores a default app list string and its version number in a private preferences file named by a
 * string resource. Every method reopens the file through the Context it is given and catches all
 * exceptions. Reads fall back to default values, and a write that fails is dropped without telling
 * the caller.
 */
package com.skt.thug.app.preference;

import android.content.Context;
import android.content.SharedPreferences;

import kr.co.calroza.sk.R;

public final class MonitorPreferences {
    // region Inner Class
    public static final class Companion {
        // region Private Methods
        private SharedPreferences getPreferences(Context context) {
            return context.getSharedPreferences(context.getString(R.string.monitor_preference_file_key), Context.MODE_PRIVATE);
        }
        // endregion

        // region Public Methods
        public String getDefaultAppList(Context context) {
            try {
                // When the key is absent, the default is also a string resource, so the
                // missing-key case and the failure case return the same text.
                return getPreferences(context).getString(context.getString(R.string.monitor_preference_default_app_list), context.getString(R.string.monitor_preference_default_app_list_default_value));
            } catch (Exception e) {
                return context.getString(R.string.monitor_preference_default_app_list_default_value);
            }
        }

        public int getDefaultAppListVersion(Context context) {
            try {
                // -1 marks a version never saved, which is below any non-negative version a caller
                // stores.
                return getPreferences(context).getInt(context.getString(R.string.monitor_preference_default_app_list_version), -1);
            } catch (Exception e) {
                return -1;
            }
        }

        public void setDefaultAppList(Context context, String value) {
            // An exception here loses the new list silently, and later reads keep returning the
            // old or default value.
            try {
                SharedPreferences.Editor editor = getPreferences(context).edit();
                editor.putString(context.getString(R.string.monitor_preference_default_app_list), value);
                editor.apply();
            } catch (Exception ignored) {}
        }

        public void setDefaultAppListVersion(Context context, int version) {
            // Same silent handling as the list setter; a failed write leaves the earlier version
            // in place.
            try {
                SharedPreferences.Editor editor = getPreferences(context).edit();
                editor.putInt(context.getString(R.string.monitor_preference_default_app_list_version), version);
                editor.apply();
            } catch (Exception ignored) {}
        }
        // endregion

        // region Constructor
        private Companion() {}
        // endregion
    }
    // endregion

    // region Companion Object
    public static final Companion Companion = new Companion();
    // endregion
}
