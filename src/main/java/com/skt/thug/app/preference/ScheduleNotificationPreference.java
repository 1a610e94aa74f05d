/*
 * Keeps six schedule-notification date strings in a private preference file and clears them either
 * all at once or one at a time by an integer code. Each getter and setter reopens the file by name
 * through getPreferences and reads or writes a single key, with an empty string meaning nothing is
 * stored. clearSchedule and clearScheduleByCode both clear by writing "" through the setters
 * rather than removing keys, so a cleared key reads exactly like one that was never set.
 */
package com.skt.thug.app.preference;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public final class ScheduleNotificationPreference {

    // get

    public static String getScheduleStartTime(Context context) {
        // The file name is passed in on each call rather than fixed inside getPreferences; all
        // twelve getters and setters pass the same name.
        SharedPreferences preferences = getPreferences("ScheduleNotificationPreference", context);
        return preferences.getString("scheduleStartTime", "");
    }

    public static String getScheduleStartTimeDelayed(Context context) {
        SharedPreferences preferences = getPreferences("ScheduleNotificationPreference", context);
        return preferences.getString("scheduleStartTimeDelayed", "");
    }

    public static String getScheduleHourAgo(Context context) {
        SharedPreferences preferences = getPreferences("ScheduleNotificationPreference", context);
        return  preferences.getString("scheduleHourAgo", "");
    }

    public static String getScheduleHourAgoDelayed(Context context) {
        SharedPreferences preferences = getPreferences("ScheduleNotificationPreference", context);
        return  preferences.getString("scheduleHourAgoDelayed", "");
    }

    public static String getScheduleThisMorning(Context context) {
        SharedPreferences preferences = getPreferences("ScheduleNotificationPreference", context);
        return  preferences.getString("scheduleThisMorning", "");
    }

    public static String getSchedulePreviousDay(Context context) {
        SharedPreferences preferences = getPreferences("ScheduleNotificationPreference", context);
        return  preferences.getString("schedulePreviousDay", "");
    }

    // set

    @SuppressLint("ApplySharedPref")
    public static void setScheduleStartTime(Context context, String date) {
        // Each setter commits on its own, so its value is on disk before the call returns.
        SharedPreferences preferences = getPreferences("ScheduleNotificationPreference", context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("scheduleStartTime", date);
        editor.commit();
    }

    @SuppressLint("ApplySharedPref")
    public static void setScheduleStartTimeDelayed(Context context, String date) {
        SharedPreferences preferences = getPreferences("ScheduleNotificationPreference", context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("scheduleStartTimeDelayed", date);
        editor.commit();
    }

    @SuppressLint("ApplySharedPref")
    public static void setScheduleHourAgo(Context context, String date) {
        SharedPreferences preferences = getPreferences("ScheduleNotificationPreference", context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("scheduleHourAgo", date);
        editor.commit();
    }

    @SuppressLint("ApplySharedPref")
    public static void setScheduleHourAgoDelayed(Context context, String date) {
        SharedPreferences preferences = getPreferences("ScheduleNotificationPreference", context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("scheduleHourAgoDelayed", date);
        editor.commit();
    }

    @SuppressLint("ApplySharedPref")
    public static void setScheduleThisMorning(Context context, String date) {
        SharedPreferences preferences = getPreferences("ScheduleNotificationPreference", context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("scheduleThisMorning", date);
        editor.commit();
    }

    @SuppressLint("ApplySharedPref")
    public static void setSchedulePreviousDay(Context context, String date) {
        SharedPreferences preferences = getPreferences("ScheduleNotificationPreference", context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("schedulePreviousDay", date);
        editor.commit();
    }

    // clear

    public static void clearSchedule(Context context) {
        // The six clears are six separate commits, not one edit; an exception in any of them is
        // swallowed, leaving earlier keys cleared and later ones unchanged.
        try {
            setScheduleStartTime(context, "");
            setScheduleStartTimeDelayed(context, "");
            setScheduleHourAgo(context, "");
            setScheduleHourAgoDelayed(context, "");
            setScheduleThisMorning(context, "");
            setSchedulePreviousDay(context, "");
        } catch (Exception e) {}
    }

    /**
     * Compares code against six fixed constants, each tied to exactly one key, and clears only
     * that key; the first match returns, and a code matching none leaves the file untouched. For
     * example, 2147483642 clears only scheduleHourAgo.
     */
    public static void clearScheduleByCode(Context context, int code) {
        // Exceptions from the commit are swallowed, so the caller gets no signal that a clear
        // failed.
        try {
            if (code == 2147483640) {
                setScheduleStartTime(context, "");
                return;
            }

            if (code == 2147483639) {
                setScheduleStartTimeDelayed(context, "");
                return;
            }

            if (code == 2147483642) {
                setScheduleHourAgo(context, "");
                return;
            }

            if (code == 2147483641) {
                setScheduleHourAgoDelayed(context, "");
                return;
            }

            if (code == 2147483643) {
                setScheduleThisMorning(context, "");
                return;
            }

            if (code == 2147483644) {
                setSchedulePreviousDay(context, "");
                return;
            }
        } catch (Exception e) {}
    }

    // getter

    private static SharedPreferences getPreferences(String name, Context context) {
        // Opens the named file in MODE_PRIVATE; the platform caches the object per name, so
        // repeated calls from every accessor do not reread the file from disk.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }


}
