/*
 * Persists three reminder lists (schedule, time limit and time table) in one private
 * SharedPreferences file. Each list is stored as two parallel comma-separated strings, one of
 * values and one of notify flags at matching positions. The set*Items methods join a ReminderItem
 * list into both strings, the get*Items methods split them back and pair entries by index, and the
 * reset methods rewrite only the notify string to all zeros. updateResetKey tells callers when a
 * stored per-kind key has changed, which is the cue for a reset. Every public method swallows
 * exceptions and falls back to defaults or to doing nothing.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kr.co.calroza.sk.R;
import kr.co.calroza.sk.lock.ReminderItem;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

public final class LockReminderPrefs {
    /**
     * Single shared instance; the class has no fields, so every call reads the file afresh.
     */
    public static final LockReminderPrefs INSTANCE = new LockReminderPrefs();

    private LockReminderPrefs() {
    }

    private final SharedPreferences getPrefs(Context context) {
        // Mode 0 is Context.MODE_PRIVATE. The file name and every key are taken from string
        // resources, so changing those strings points at different stored data.
        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.lock_reminder_preferences_file_key), 0);
        Intrinsics.checkNotNullExpressionValue(prefs, "getSharedPreferences(...)");
        return prefs;
    }

    private final String getSchedule(Context context) {
        try {
            // With nothing stored, values default to "10" and each notify getter to "0", so the
            // item readers yield a single ReminderItem(10, 0). A non-string entry under this key
            // makes getString throw, which also returns the default.
            String value = getPrefs(context).getString(context.getString(R.string.lock_reminder_preferences_schedule), "10");
            return value == null ? "10" : value;
        } catch (Exception unused) {
            return "10";
        }
    }

    private final String getScheduleNotify(Context context) {
        try {
            String value = getPrefs(context).getString(context.getString(R.string.lock_reminder_preferences_schedule_notify), "0");
            return value == null ? "0" : value;
        } catch (Exception unused) {
            return "0";
        }
    }

    private final String getTimeLimit(Context context) {
        try {
            // Time-limit values share the "10" and "0" defaults of the schedule pair.
            String value = getPrefs(context).getString(context.getString(R.string.lock_reminder_preferences_time_limit), "10");
            return value == null ? "10" : value;
        } catch (Exception unused) {
            return "10";
        }
    }

    private final String getTimeLimitNotify(Context context) {
        try {
            String value = getPrefs(context).getString(context.getString(R.string.lock_reminder_preferences_time_limit_notify), "0");
            return value == null ? "0" : value;
        } catch (Exception unused) {
            return "0";
        }
    }

    private final String getTimeTable(Context context) {
        try {
            String value = getPrefs(context).getString(context.getString(R.string.lock_reminder_preferences_time_table), "10");
            return value == null ? "10" : value;
        } catch (Exception unused) {
            return "10";
        }
    }

    private final String getTimeTableNotify(Context context) {
        try {
            String value = getPrefs(context).getString(context.getString(R.string.lock_reminder_preferences_time_table_notify), "0");
            return value == null ? "0" : value;
        } catch (Exception unused) {
            return "0";
        }
    }

    /**
     * Writes one string through its own editor; failures are dropped, so callers get no signal
     * that nothing was saved.
     */
    private final void setSchedule(Context context, String value) {
        try {
            SharedPreferences.Editor edit = getPrefs(context).edit();
            edit.putString(context.getString(R.string.lock_reminder_preferences_schedule), value);
            edit.apply();
        } catch (Exception unused) {
        }
    }

    private final void setScheduleNotify(Context context, String value) {
        try {
            SharedPreferences.Editor edit = getPrefs(context).edit();
            edit.putString(context.getString(R.string.lock_reminder_preferences_schedule_notify), value);
            edit.apply();
        } catch (Exception unused) {
        }
    }

    private final void setTimeLimit(Context context, String value) {
        try {
            SharedPreferences.Editor edit = getPrefs(context).edit();
            edit.putString(context.getString(R.string.lock_reminder_preferences_time_limit), value);
            edit.apply();
        } catch (Exception unused) {
        }
    }

    private final void setTimeLimitNotify(Context context, String value) {
        try {
            SharedPreferences.Editor edit = getPrefs(context).edit();
            edit.putString(context.getString(R.string.lock_reminder_preferences_time_limit_notify), value);
            edit.apply();
        } catch (Exception unused) {
        }
    }

    private final void setTimeTable(Context context, String value) {
        try {
            SharedPreferences.Editor edit = getPrefs(context).edit();
            edit.putString(context.getString(R.string.lock_reminder_preferences_time_table), value);
            edit.apply();
        } catch (Exception unused) {
        }
    }

    private final void setTimeTableNotify(Context context, String value) {
        try {
            SharedPreferences.Editor edit = getPrefs(context).edit();
            edit.putString(context.getString(R.string.lock_reminder_preferences_time_table_notify), value);
            edit.apply();
        } catch (Exception unused) {
        }
    }

    public final void resetSchedule(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            // Splitting with no limit keeps empty pieces: "" gives [""] and "10,,30" gives ["10",
            // "", "30"].
            List values = StringsKt.split(getSchedule(context), new String[]{","}, false, 0);
            StringBuilder sb = new StringBuilder();
            Iterator it = values.iterator();
            while (it.hasNext()) {
                // Only non-empty pieces get a "0", so "10,30" becomes "0,0"; the values string
                // itself is left as it is.
                if (((String) it.next()).length() > 0) {
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append("0");
                }
            }
            // An empty values string produces an empty notify string, which still overwrites the
            // stored one.
            String notifyValue = sb.toString();
            Intrinsics.checkNotNullExpressionValue(notifyValue, "toString(...)");
            setScheduleNotify(context, notifyValue);
        } catch (Exception unused) {
        }
    }

    public final void resetTimeLimit(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            // Same zeroing as resetSchedule, applied to the time-limit pair.
            List values = StringsKt.split(getTimeLimit(context), new String[]{","}, false, 0);
            StringBuilder sb = new StringBuilder();
            Iterator it = values.iterator();
            while (it.hasNext()) {
                if (((String) it.next()).length() > 0) {
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append("0");
                }
            }
            String notifyValue = sb.toString();
            Intrinsics.checkNotNullExpressionValue(notifyValue, "toString(...)");
            setTimeLimitNotify(context, notifyValue);
        } catch (Exception unused) {
        }
    }

    public final void resetTimeTable(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            List values = StringsKt.split(getTimeTable(context), new String[]{","}, false, 0);
            StringBuilder sb = new StringBuilder();
            Iterator it = values.iterator();
            while (it.hasNext()) {
                if (((String) it.next()).length() > 0) {
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append("0");
                }
            }
            String notifyValue = sb.toString();
            Intrinsics.checkNotNullExpressionValue(notifyValue, "toString(...)");
            // Writes only the notify entry; time-table values stay as stored.
            setTimeTableNotify(context, notifyValue);
        } catch (Exception unused) {
        }
    }

    /**
     * Stores the key (the day, or the lock start) for which a kind's reminders (named by its values
     * preference) are counted; true when it differs from the stored one, that is when the kind's
     * reminders are to be set back.
     */
    public final boolean updateResetKey(Context context, int kindKey, long key) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            // kindKey is a string resource id; its text plus "_reset_key" names a separate long
            // entry per kind, so a kind whose key text is "x" uses "x_reset_key".
            String name = context.getString(kindKey) + "_reset_key";
            // Long.MIN_VALUE marks nothing stored, so the first call with any other key returns
            // true, while a first call passing Long.MIN_VALUE itself returns false and stores
            // nothing. Example: stored 5, key 5 gives false; key 6 stores 6 and gives true; a
            // repeat with 6 gives false.
            if (getPrefs(context).getLong(name, Long.MIN_VALUE) == key) {
                return false;
            }
            // getSharedPreferences hands back the same instance for the same name, so this write
            // is what the next comparison reads.
            SharedPreferences.Editor edit = getPrefs(context).edit();
            edit.putLong(name, key);
            edit.apply();
            return true;
        } catch (Exception unused) {
            // A failed read or write reports no change, so no reset is triggered.
            return false;
        }
    }

    public final List<ReminderItem> getScheduleItems(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Built outside the try so that whatever was parsed before an exception is still returned.
        ArrayList items = new ArrayList();
        try {
            List values = StringsKt.split(getSchedule(context), new String[]{","}, false, 0);
            // Notify flags are matched by position in the raw split, empty pieces included, not by
            // the count of items added.
            List notifyValues = StringsKt.split(getScheduleNotify(context), new String[]{","}, false, 0);
            int index = 0;
            for (Object piece : values) {
                int nextIndex = index + 1;
                // Guards the int counter against wrapping past Integer.MAX_VALUE, as Kotlin's
                // indexed iteration does.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                String value = (String) piece;
                // Empty pieces, such as the single "" from an empty values string, are skipped but
                // still advance the index.
                if (value.length() > 0) {
                    // Example: values "10,30" with notify "0,1" gives (10, 0) and (30, 1). With
                    // notify "0" the second lookup throws IndexOutOfBoundsException and only (10,
                    // 0) is returned; a non-numeric piece likewise stops the loop at that point.
                    items.add(new ReminderItem(Integer.parseInt(value), Integer.parseInt((String) notifyValues.get(index))));
                }
                index = nextIndex;
            }
        } catch (Exception unused) {
        }
        // Never null; empty when nothing usable is stored or the first piece fails to parse.
        return items;
    }

    public final List<ReminderItem> getTimeLimitItems(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ArrayList items = new ArrayList();
        try {
            // Same pairing and partial-result rules as getScheduleItems, for the time-limit pair.
            List values = StringsKt.split(getTimeLimit(context), new String[]{","}, false, 0);
            List notifyValues = StringsKt.split(getTimeLimitNotify(context), new String[]{","}, false, 0);
            int index = 0;
            for (Object piece : values) {
                int nextIndex = index + 1;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                String value = (String) piece;
                if (value.length() > 0) {
                    items.add(new ReminderItem(Integer.parseInt(value), Integer.parseInt((String) notifyValues.get(index))));
                }
                index = nextIndex;
            }
        } catch (Exception unused) {
        }
        return items;
    }

    public final List<ReminderItem> getTimeTableItems(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ArrayList items = new ArrayList();
        try {
            // Same again for the time-table pair.
            List values = StringsKt.split(getTimeTable(context), new String[]{","}, false, 0);
            List notifyValues = StringsKt.split(getTimeTableNotify(context), new String[]{","}, false, 0);
            int index = 0;
            for (Object piece : values) {
                int nextIndex = index + 1;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                String value = (String) piece;
                if (value.length() > 0) {
                    items.add(new ReminderItem(Integer.parseInt(value), Integer.parseInt((String) notifyValues.get(index))));
                }
                index = nextIndex;
            }
        } catch (Exception unused) {
        }
        return items;
    }

    public final void setScheduleItems(Context context, List<ReminderItem> list) {
        // Nothing is stored until the whole list has been joined; an exception while joining skips
        // both writes.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(list, "list");
        try {
            StringBuilder sb = new StringBuilder();
            StringBuilder notifySb = new StringBuilder();
            for (ReminderItem reminderItem : list) {
                // The comma goes into both builders together, so the two strings keep equal piece
                // counts and the readers can pair them by index.
                if (sb.length() > 0) {
                    sb.append(",");
                    notifySb.append(",");
                }
                sb.append(reminderItem.getValue());
                notifySb.append(reminderItem.getNotify());
            }
            String value = sb.toString();
            Intrinsics.checkNotNullExpressionValue(value, "toString(...)");
            // Values and notify flags are saved through separate editors, values first; an empty
            // list stores "" for both, which reads back as no items.
            setSchedule(context, value);
            String notifyValue = notifySb.toString();
            Intrinsics.checkNotNullExpressionValue(notifyValue, "toString(...)");
            setScheduleNotify(context, notifyValue);
        } catch (Exception unused) {
        }
    }

    public final void setTimeLimitItems(Context context, List<ReminderItem> list) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(list, "list");
        try {
            StringBuilder sb = new StringBuilder();
            StringBuilder notifySb = new StringBuilder();
            for (ReminderItem reminderItem : list) {
                if (sb.length() > 0) {
                    sb.append(",");
                    notifySb.append(",");
                }
                sb.append(reminderItem.getValue());
                notifySb.append(reminderItem.getNotify());
            }
            String value = sb.toString();
            Intrinsics.checkNotNullExpressionValue(value, "toString(...)");
            // Same layout as setScheduleItems, written to the time-limit pair.
            setTimeLimit(context, value);
            String notifyValue = notifySb.toString();
            Intrinsics.checkNotNullExpressionValue(notifyValue, "toString(...)");
            setTimeLimitNotify(context, notifyValue);
        } catch (Exception unused) {
        }
    }

    public final void setTimeTableItems(Context context, List<ReminderItem> list) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(list, "list");
        try {
            StringBuilder sb = new StringBuilder();
            StringBuilder notifySb = new StringBuilder();
            for (ReminderItem reminderItem : list) {
                if (sb.length() > 0) {
                    sb.append(",");
                    notifySb.append(",");
                }
                sb.append(reminderItem.getValue());
                notifySb.append(reminderItem.getNotify());
            }
            String value = sb.toString();
            Intrinsics.checkNotNullExpressionValue(value, "toString(...)");
            // Same for the time-table pair.
            setTimeTable(context, value);
            String notifyValue = notifySb.toString();
            Intrinsics.checkNotNullExpressionValue(notifyValue, "toString(...)");
            setTimeTableNotify(context, notifyValue);
        } catch (Exception unused) {
        }
    }
}
