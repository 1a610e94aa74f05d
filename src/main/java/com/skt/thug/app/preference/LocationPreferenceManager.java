/*
 * Stores two periodic-location settings, an on/off flag and an interval in minutes, in a private
 * preferences file named after the class. All reads and writes go through the single Companion
 * instance, which reopens the file from the given Context on every call, so nothing is cached
 * between calls and any Context of the app sees the same values.
 */
package com.skt.thug.app.preference;

import android.content.Context;
import android.content.SharedPreferences;

public final class LocationPreferenceManager {

    // region Inner Class
    public static final class Companion {
        // region Private Methods
        private SharedPreferences getPreferences(Context context) {
            return context.getSharedPreferences("LocationPreferenceManager", Context.MODE_PRIVATE);
        }
        // endregion

        // region Public Methods
        public boolean isPeriodicLocationEnabled(Context context) {
            SharedPreferences preferences = getPreferences(context);
            // Periodic location counts as enabled until the flag has been written once.
            return preferences.getBoolean("periodicLocationEnabled", true);
        }

        public long getPeriodicLocationIntervalMinute(Context context) {
            SharedPreferences preferences = getPreferences(context);
            // Falls back to 120 when unset; stored values are returned without any range check, so
            // zero or negative minutes come back as stored.
            return preferences.getLong("periodicLocationIntervalMinute", 120);
        }

        public void setPeriodicLocationEnabled(Context context, boolean enable) {
            SharedPreferences preferences = getPreferences(context);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("periodicLocationEnabled", enable);
            // apply() writes to disk in the background, but the next read through the same file
            // already sees the new value.
            editor.apply();
        }

        public void setPeriodicLocationIntervalMinute(Context context, long minute) {
            SharedPreferences preferences = getPreferences(context);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong("periodicLocationIntervalMinute", minute);
            editor.apply();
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
