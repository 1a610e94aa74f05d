/*
 * Keeps a lock exception: a number of minutes and the moment it was granted, stored in a private
 * preferences file whose name comes from a string resource. Callers get the single instance
 * through Companion.getInstance(Context). On first use it opens the file and caches it, with one
 * shared editor, in static fields. The instance methods read and write through those statics, so
 * that call must have run first. isLockExceptionToday checks whether the stored moment falls on
 * the server clock's current date.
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

public final class LockExceptionPreferences {

    // region Private Properties
    private volatile static LockExceptionPreferences instance = null;
    /**
     * Filled once during first creation and read by every instance method.
     */
    private static SharedPreferences preferences;
    /**
     * One editor shared by every setter; each put is followed by its own apply(), so changes are
     * not batched.
     */
    private static SharedPreferences.Editor editor;
    // endregion

    // region Inner Class
    public static final class Companion {

        // region Public Methods
        public LockExceptionPreferences getInstance(Context context) {
            // Double-checked locking: the unlocked read relies on instance being volatile, and the
            // second check under the lock keeps two threads from both creating it.
            LockExceptionPreferences i = LockExceptionPreferences.getInstance();
            if (i != null) {
                return i;
            }
            synchronized (this) {
                i = LockExceptionPreferences.getInstance();
                if (i != null) {
                    return i;
                }

                i = new LockExceptionPreferences();
                LockExceptionPreferences.setInstance(i);
                // The file is opened with the first caller's Context; later callers use their
                // Context only to resolve key names.
                LockExceptionPreferences.setPreferences(context.getSharedPreferences(
                        context.getString(R.string.lock_exception_preferences_file_key), Context.MODE_PRIVATE));
                LockExceptionPreferences.setEditor(LockExceptionPreferences.getPreferences().edit());

                return i;
            }
        }
        // endregion

        // region Constructor
        private Companion() {
        }
        // endregion
    }
    // endregion

    // region Public Methods
    public int getLockExceptionMinute(Context context) {
        // Returns 0 when no minute count has been stored.
        return LockExceptionPreferences.getPreferences().getInt(context.getString(R.string.lock_exception_preferences_minute), 0);
    }

    public boolean isLockExceptionToday(Context context) {
        try {
            long timeInMillis = LockExceptionPreferences.getPreferences().getLong(context.getString(R.string.lock_exception_preferences_date), 0);
            // 0 is the unset default, so with nothing stored there is no exception today.
            if (timeInMillis == 0) {
                return false;
            }

            // Both times are turned into month/day/year text in the default time zone, so any two
            // moments on one calendar day match, e.g. 09:00 and 23:59 of the same day give the
            // same string.
            DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
            String serverDateString = dateFormat.format(new Date(ServerClock.getInstance().getTimeInMillis()));
            String dateString = dateFormat.format(new Date(timeInMillis));
            if (serverDateString.equals(dateString)) {
                return true;
            }
            else {
                return false;
            }
        } catch (Exception e) {
            // Any exception while reading or formatting counts as no exception today.
            return false;
        }
    }

    public void setLockExceptionDate(Context context, long timeInMillis) {
        // This moment is what isLockExceptionToday later compares, by date only, with the server
        // clock.
        LockExceptionPreferences.editor.putLong(context.getString(R.string.lock_exception_preferences_date), timeInMillis).apply();
    }

    public void setLockExceptionMinute(Context context, int minute) {
        LockExceptionPreferences.editor.putInt(context.getString(R.string.lock_exception_preferences_minute), minute).apply();
    }
    // endregion

    // region setXxx()
    public static void setInstance(LockExceptionPreferences instance) {
        LockExceptionPreferences.instance = instance;
    }

    public static void setPreferences(SharedPreferences preferences) {
        LockExceptionPreferences.preferences = preferences;
    }

    public static void setEditor(SharedPreferences.Editor editor) {
        LockExceptionPreferences.editor =editor;
    }
    // endregion

    // region getXxx()
    public static LockExceptionPreferences getInstance() {
        return LockExceptionPreferences.instance;
    }

    /** The instance, created on first use (Kotlin callers can't reach the Companion field). */
    public static LockExceptionPreferences getInstance(Context context) {
        return Companion.getInstance(context);
    }

    public static SharedPreferences getPreferences() {
        return LockExceptionPreferences.preferences;
    }
    // endregion

    // region Companion Object
    public static final Companion Companion = new Companion();
    // endregion
}
