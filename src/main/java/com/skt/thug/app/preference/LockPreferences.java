/*
 * Stores lock settings, one integer per weekday for all seven days plus an excluded-app string, in
 * a private preferences file named by a string resource. Companion.getInstance(Context) creates
 * the single instance once and fills the static preferences and editor fields. Every getter and
 * setter then reads those statics directly, so they need that first call to have run. Each key
 * name is resolved from resources through the Context passed to the method, so Contexts given to
 * later calls serve only for key lookup.
 */
package com.skt.thug.app.preference;

import android.content.Context;
import android.content.SharedPreferences;

import kr.co.calroza.sk.R;

public final class LockPreferences {

    // region Private Properties
    private volatile static LockPreferences instance = null;
    /**
     * Set once when the instance is created; every getter reads from it.
     */
    private static SharedPreferences preferences;
    /**
     * Shared by all eight setters; each setter calls apply() on its own change.
     */
    private static SharedPreferences.Editor editor;
    // endregion

    // region Inner Class
    public static final class Companion {

        // region Public Methods
        public LockPreferences getInstance(Context context) {
            // Double-checked locking: the volatile instance allows the fast unlocked check, and
            // the repeat check inside the lock stops a second creation.
            LockPreferences i = LockPreferences.getInstance();
            if (i != null) {
                return i;
            }
            synchronized (this) {
                i = LockPreferences.getInstance();
                if (i != null) {
                    return i;
                }

                i = new LockPreferences();
                LockPreferences.setInstance(i);
                // Only the first caller's Context opens the file; it stays cached in the static
                // field from then on.
                LockPreferences.setPreferences(context.getSharedPreferences(context.getString(R.string.lock_preferences_file_key), Context.MODE_PRIVATE));
                LockPreferences.setEditor(LockPreferences.getPreferences().edit());

                return i;
            }
        }
        // endregion

        // region Constructor
        private Companion() {}
        // endregion
    }
    // endregion

    // region Public Methods
    public String getExcludedApp(Context context) {
        // Empty string when no excluded app has been saved; the value is returned as stored, with
        // no parsing.
        return preferences.getString(context.getString(R.string.lock_preferences_excluded_app), "");
    }
    
    public int getFridayTime(Context context) {
        // Each weekday getter returns -2300 when its key was never set; all seven days use this
        // same default.
        return preferences.getInt(context.getString(R.string.lock_preferences_friday_time), -2300);
    }
    
    public int getMondayTime(Context context) {
        return preferences.getInt(context.getString(R.string.lock_preferences_monday_time), -2300);
    }
    
    public int getSaturdayTime(Context context) {
        return preferences.getInt(context.getString(R.string.lock_preferences_saturday_time), -2300);
    }
    
    public int getSundayTime(Context context) {
        return preferences.getInt(context.getString(R.string.lock_preferences_sunday_time), -2300);
    }
    
    public int getThursdayTime(Context context) {
        return preferences.getInt(context.getString(R.string.lock_preferences_thursday_time), -2300);
    }
    
    public int getTuesdayTime(Context context) {
        return preferences.getInt(context.getString(R.string.lock_preferences_tuesday_time), -2300);
    }
    
    public int getWednesdayTime(Context context) {
        return preferences.getInt(context.getString(R.string.lock_preferences_wednesday_time), -2300);
    }
    
    public void setExcludedApp(Context context, String app) {
        // The string is stored as given; this class does no splitting or checking of its content.
        editor.putString(context.getString(R.string.lock_preferences_excluded_app), app).apply();
    }
    
    public void setFridayTime(Context context, int value) {
        // Weekday values are stored unchecked, so any int, including the -2300 default, can be
        // written back.
        editor.putInt(context.getString(R.string.lock_preferences_friday_time), value).apply();
    }
    
    public void setMondayTime(Context context, int value) {
        editor.putInt(context.getString(R.string.lock_preferences_monday_time), value).apply();
    }
    
    public void setSaturdayTime(Context context, int value) {
        editor.putInt(context.getString(R.string.lock_preferences_saturday_time), value).apply();
    }
    
    public void setSundayTime(Context context, int value) {
        editor.putInt(context.getString(R.string.lock_preferences_sunday_time), value).apply();
    }
    
    public void setThursdayTime(Context context, int value) {
        editor.putInt(context.getString(R.string.lock_preferences_thursday_time), value).apply();
    }
    
    public void setTuesdayTime(Context context, int value) {
        editor.putInt(context.getString(R.string.lock_preferences_tuesday_time), value).apply();
    }
    
    public void setWednesdayTime(Context context, int value) {
        editor.putInt(context.getString(R.string.lock_preferences_wednesday_time), value).apply();
    }
    // endregion

    // region setXxx()
    public static void setInstance(LockPreferences i) {
        // These public setters can replace the cached instance, file or editor;
        // Companion.getInstance creates a new instance only while instance is null.
        instance = i;
    }

    public static void setPreferences(SharedPreferences preferences) {
        LockPreferences.preferences = preferences;
    }

    public static void setEditor(SharedPreferences.Editor editor) {
        LockPreferences.editor =editor;
    }
    // endregion

    // region getXxx()
    public static LockPreferences getInstance() {
        // Returns null until Companion.getInstance(Context) has run.
        return instance;
    }

    public static SharedPreferences getPreferences() {
        return preferences;
    }
    // endregion

    // region Companion Object
    public static final Companion Companion = new Companion();
    // endregion
}
