/*
 * Keeps two break-time settings, a number of seconds and an on/off switch, in a private
 * SharedPreferences file whose name and keys come from string resources. The outer class's static
 * methods forward to the single Companion instance, which opens the file on every call and holds
 * no state of its own. A read falls back to one value when the key is missing and to a different
 * one when the read throws. Writes are queued with apply(), and any failure is dropped.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import kr.co.calroza.sk.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BreakTimePrefs {
    /**
     * Sole Companion instance; the null argument only selects the synthetic constructor, which
     * chains to the private one.
     */
    public static final Companion Companion = new Companion(null);

    // Static forms for Kotlin callers, which can't reach the Companion field by that name.
    public static int getBreakTimeSecond(Context context) {
        return Companion.getBreakTimeSecond(context);
    }

    public static boolean isBreakTimeEnabled(Context context) {
        return Companion.isBreakTimeEnabled(context);
    }

    public static void setBreakTimeSecond(Context context, int time) {
        Companion.setBreakTimeSecond(context, time);
    }

    public static void setBreakTimeEnabled(Context context, boolean enabled) {
        Companion.setBreakTimeEnabled(context, enabled);
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private final SharedPreferences getPrefs(Context context) {
            SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.break_time_preferences_file_key), 0);
            Intrinsics.checkNotNullExpressionValue(prefs, "getSharedPreferences(...)");
            return prefs;
        }

        public final int getBreakTimeSecond(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            try {
                // A missing key yields 3600, while any exception, such as the key holding a
                // non-int value, yields 0, so callers cannot tell a failed read from a stored 0.
                return getPrefs(context).getInt(context.getString(R.string.break_time_preferences_second), 3600);
            } catch (Exception e) {
                return 0;
            }
        }

        public final boolean isBreakTimeEnabled(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            try {
                // Unset means enabled; a failed read reports disabled instead.
                return getPrefs(context).getBoolean(context.getString(R.string.break_time_preferences_switch), true);
            } catch (Exception e) {
                return false;
            }
        }

        public final void setBreakTimeSecond(Context context, int time) {
            Intrinsics.checkNotNullParameter(context, "context");
            try {
                SharedPreferences.Editor edit = getPrefs(context).edit();
                edit.putInt(context.getString(R.string.break_time_preferences_second), time);
                // apply() updates the in-memory copy at once and writes to disk in the background,
                // so a read straight after sees the new value.
                edit.apply();
            } catch (Exception e) {
            }
        }

        public final void setBreakTimeEnabled(Context context, boolean enabled) {
            Intrinsics.checkNotNullParameter(context, "context");
            try {
                SharedPreferences.Editor edit = getPrefs(context).edit();
                edit.putBoolean(context.getString(R.string.break_time_preferences_switch), enabled);
                edit.apply();
            } catch (Exception e) {
            }
        }
    }
}
