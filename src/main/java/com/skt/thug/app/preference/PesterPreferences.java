/*
 * Records when a request was last made, in a private preferences file named by a string resource,
 * and decides whether that time falls on the server clock's current date. Companion reopens the
 * file from the given Context on each call. isRequestToday takes the time as an argument and does
 * not read the file itself, so it can be given the value from getLastRequestTime.
 */
package com.skt.thug.app.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.skt.thug.app.monitor.ServerClock;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kr.co.calroza.sk.R;

public final class PesterPreferences {
    // region Inner Class
    public static final class Companion {
        // region Private Methods
        private SharedPreferences getPreferences(Context context) {
            return context.getSharedPreferences(context.getString(R.string.pester_preferences_file_key), Context.MODE_PRIVATE);
        }
        // endregion

        // region Public Methods
        public long getLastRequestTime(Context context) {
            try {
                SharedPreferences preferences = getPreferences(context);
                // 0 means no request has been recorded; it is returned both when the key is
                // missing and when reading fails.
                return preferences.getLong(context.getString(R.string.pester_preferences_last_request_time), 0);
            } catch (Exception e) {
                return 0;
            }
        }

        public boolean isRequestToday(long lastRequestTime) {
            // A zero time counts as not today, before the server clock is consulted.
            if (lastRequestTime == 0) {
                return false;
            }

            try {
                // Comparing month/day/year strings in the default time zone means that, e.g.,
                // 08:00 and 22:30 of one day count as the same day.
                DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
                String serverDateString = dateFormat.format(new Date(ServerClock.getInstance().getTimeInMillis()));
                String requestDateString = dateFormat.format(new Date(lastRequestTime));
                if (serverDateString.equals(requestDateString)) {
                    return true;
                }
                else {
                    return false;
                }
            } catch (Exception e) {
                // A failure here answers true, the opposite of LockExceptionPreferences, so the
                // request is treated as already made today.
                return true;
            }
        }

        public void setLastRequestTime(Context context, long time) {
            try {
                SharedPreferences preferences = getPreferences(context);
                SharedPreferences.Editor editor = preferences.edit();
                // The stored time is later compared by calendar date only; its time of day plays
                // no part.
                editor.putLong(context.getString(R.string.pester_preferences_last_request_time), time);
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
