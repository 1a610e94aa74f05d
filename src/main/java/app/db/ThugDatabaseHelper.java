/*
 * Owns the local SQLite file and its schema. It builds the schema from a create script on first
 * open and brings older files up to version 7 by replaying numbered update scripts in order. The
 * scripts come from ScriptLoader and run statement by statement through executeScripts. Steps 6
 * and 7 also copy existing data into the new tables: one copies the old lock-schedule table and
 * the other copies the excluded-app list kept in AppPrefs. Other classes get the open database
 * through openDatabase, and clearAllTables empties the data tables while keeping the schema.
 */
package app.db;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.skt.thug.app.monitor.ServerClock;
import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.volley.parameter.model.Schedule;
import com.skt.thug.app.volley.parameter.model.ScheduleLock;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.dorvenia.tengine.android.db.ScriptLoader;

public final class ThugDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Raising DATABASE_VERSION makes SQLiteOpenHelper call onUpgrade on the next open, so each new
     * number needs a matching step in onUpgrade.
     */
    private static final String DATABASE_NAME = "THug.db";
    private static final int DATABASE_VERSION = 7;

    private final Context context;

    public ThugDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Stops at the first failing statement and throws, so SQLiteOpenHelper rolls the whole create
     * or upgrade back and keeps the old version; the next open runs it again.
     */
    private static void executeScripts(SQLiteDatabase db, List<String> scripts) {
        for (int i = 0; i < scripts.size(); ++i) {
            db.execSQL(scripts.get(i));
        }
    }

    /**
     * Copies each row of the old APP_LOCK_SCHEDULE table into APP_LOCK_SCHEDULE_V4 as a Schedule.
     * It reads all rows into a list first and writes afterwards, so the cursor is closed before
     * any insert runs.
     */
    @SuppressLint("Range")
    private void migrateLockSchedules(SQLiteDatabase db) {
        try {
            db.beginTransaction();

            Cursor cursor = db.query("APP_LOCK_SCHEDULE", null, null, null, null, null, "SCHEDULE_SEQ ASC");
            List<Schedule> list = new ArrayList<>();

            while (cursor.moveToNext()) {
                ScheduleLock lock = new ScheduleLock();
                // getColumnIndex gives -1 for a missing column, so each of these column names has
                // to exist in the old table for the read to work.
                lock.setScheduleSeq(cursor.getInt(cursor.getColumnIndex(ScheduleLock.Column.SCHEDULE_SEQ)));
                lock.setChildSeq(cursor.getInt(cursor.getColumnIndex(ScheduleLock.Column.CHILD_SEQ)));
                lock.setOwner(cursor.getInt(cursor.getColumnIndex(ScheduleLock.Column.OWNER)));
                lock.setDayOfWeek(cursor.getInt(cursor.getColumnIndex(ScheduleLock.Column.DAY_OF_WEEK)));
                lock.setStartTime(cursor.getInt(cursor.getColumnIndex(ScheduleLock.Column.START_TIME)));
                lock.setEndTime(cursor.getInt(cursor.getColumnIndex(ScheduleLock.Column.END_TIME)));
                lock.setName(cursor.getString(cursor.getColumnIndex(ScheduleLock.Column.NAME)));
                lock.setUseStatus(cursor.getInt(cursor.getColumnIndex(ScheduleLock.Column.USE_STATUS)));

                Schedule schedule = new Schedule();
                schedule.scheduleSeq = lock.getScheduleSeq();
                schedule.childSeq = lock.getChildSeq();
                // Fields the old table has no column for get fixed values: colour COLOR_2, an
                // empty memo, mode 1, notification type 2, and zero for year, month and day. Only
                // DAY_OF_WEEK carries the day.
                schedule.color = Schedule.COLOR_2;
                schedule.day = 0;
                schedule.dayOfWeek = lock.getDayOfWeek();
                // Old times are counts of minutes split into hour and minute; for example, 570
                // gives 9 and 30, and 1439 gives 23 and 59.
                schedule.endHour = lock.getEndTime() / 60;
                schedule.endMinute = lock.getEndTime() % 60;
                schedule.memo = "";
                schedule.mode = 1;
                schedule.month = 0;
                schedule.name = lock.getName();
                schedule.notificationType = 2;
                schedule.startHour = lock.getStartTime() / 60;
                schedule.startMinute = lock.getStartTime() % 60;
                schedule.useStatus = lock.getUseStatus();
                schedule.year = 0;

                list.add(schedule);
            }

            cursor.close();

            for (Schedule schedule : list) {
                long milliseconds = 0;

                if (schedule.mode == 0) {
                    Calendar cal = ServerClock.getInstance().getTime().getCalendar();
                    cal.set(schedule.year, schedule.month - 1, schedule.day, schedule.startHour, schedule.startMinute, 0);
                    cal.set(Calendar.MILLISECOND, 0);
                    milliseconds = cal.getTimeInMillis();
                }

                ContentValues values = new ContentValues();
                values.put("SCHEDULE_SEQ", schedule.scheduleSeq);
                values.put("CHILD_SEQ", schedule.childSeq);
                values.put("COLOR", schedule.color);
                values.put("DAY_OF_MONTH", schedule.day);
                values.put("DAY_OF_WEEK", schedule.dayOfWeek);
                values.put("END_HOUR", schedule.endHour);
                values.put("END_MINUTE", schedule.endMinute);
                values.put("MEMO", schedule.memo);
                values.put("MODE", schedule.mode);
                values.put("MONTH", schedule.month);
                values.put("NAME", schedule.name);
                values.put("NOTIFICATION_TYPE", schedule.notificationType);
                values.put("START_HOUR", schedule.startHour);
                values.put("START_MINUTE", schedule.startMinute);
                values.put("USE_STATUS", schedule.useStatus);
                values.put("YEAR", schedule.year);
                values.put("MILLISECOND", milliseconds);

                // insertOrThrow throws when the row cannot be inserted, for example on a key
                // conflict; the catch then updates the row with the same SCHEDULE_SEQ instead.
                try {
                    db.insertOrThrow("APP_LOCK_SCHEDULE_V4", null, values);
                } catch (SQLException e) {
                    db.update("APP_LOCK_SCHEDULE_V4", values, "SCHEDULE_SEQ = ?",
                            new String[]{String.valueOf(schedule.scheduleSeq)});
                }
            }

            // Any exception jumps past setTransactionSuccessful, so endTransaction rolls back this
            // migration's writes, and the exception itself is dropped.
            db.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Copies the excluded-package list from AppPrefs into the EXCLUDED_APP table inside its own
     * transaction; a null or empty list inserts nothing but still commits.
     */
    private void migrateExcludedApps(SQLiteDatabase db) {
        try {
            db.beginTransaction();

            List<String> pkgList = AppPrefs.getInstance(context).getExcludedAppList();

            if (pkgList != null && !pkgList.isEmpty()) {
                for (String pkg : pkgList) {
                    ContentValues values = new ContentValues();
                    values.put("PACKAGE_NAME", pkg);

                    // A package that fails to insert, such as a duplicate, is skipped so the
                    // remaining packages are still copied.
                    try {
                        db.insertOrThrow("EXCLUDED_APP", null, values);
                    } catch (Exception e) {
                    }
                }
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            db.endTransaction();
        }
    }

    /**
     * getWritableDatabase opens or reuses the connection and runs onCreate or onUpgrade first when
     * the stored version differs from DATABASE_VERSION.
     */
    public SQLiteDatabase openDatabase() {
        return this.getWritableDatabase();
    }

    /**
     * Empties every data table while leaving the schema and version in place. The first group of
     * deletes has no guard, so a failure there throws out of the method. Later groups run only
     * when getVersion is at least 5, 6 or 7. Each later group sits in its own try, so a failure
     * skips the rest of that group but not the next group.
     */
    void clearAllTables() {
        SQLiteDatabase db = openDatabase();

        db.execSQL(" DELETE FROM BAD_MESSAGE_SENDER ");
        db.execSQL(" DELETE FROM BAD_MESSAGE ");
        db.execSQL(" DELETE FROM BAD_MESSAGE_KEYWORD ");
        db.execSQL(" DELETE FROM TROUBLE ");
        db.execSQL(" DELETE FROM TROUBLE_KEYWORD ");
        db.execSQL(" DELETE FROM CHILD ");
        db.execSQL(" DELETE FROM MANAGED_APP ");
        db.execSQL(" DELETE FROM APP_USAGE_LOG ");
        db.execSQL(" DELETE FROM APP_USAGE_LOG_SUMMARY ");
        db.execSQL(" DELETE FROM APP_LOCK_SCHEDULE ");
        db.execSQL(" DELETE FROM ALLOWED_APP ");
        db.execSQL(" DELETE FROM MISSING_ICON_APP ");
        db.execSQL(" DELETE FROM LOCATION_ALARM ");
        db.execSQL(" DELETE FROM LOCATION_ALARM_STATUS ");
        db.execSQL(" DELETE FROM LOCATION_ALARM_RESPONSE ");
        db.execSQL(" DELETE FROM HAZARD_STAT ");
        db.execSQL(" DELETE FROM WHITE_KEYWORD ");

        try {
            if (db.getVersion() >= 5) {
                db.execSQL(" DELETE FROM USER_DEFINED_BAD_KEYWORD ");
                db.execSQL(" DELETE FROM USER_DEFINED_BAD_MESSAGE ");
                db.execSQL(" DELETE FROM USER_DEFINED_BAD_MESSAGE_KEYWORD ");
                db.execSQL(" DELETE FROM USER_DEFINED_TROUBLE ");
                db.execSQL(" DELETE FROM USER_DEFINED_TROUBLE_KEYWORD ");
            }
        } catch (Exception e) {
        }

        try {
            if (db.getVersion() >= 6) {
                db.execSQL(" DELETE FROM APP_LOCK_SCHEDULE_V4 ");
                db.execSQL(" DELETE FROM APP_LOCK_SCHEDULE_HOLIDAY ");
            }
        } catch (Exception e) {
        }

        try {
            if (db.getVersion() >= 7) {
                db.execSQL("DELETE FROM EXCLUDED_APP");
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            List<String> createScript = ScriptLoader.getCreateScript(context);
            executeScripts(db, createScript);
        } catch (IOException e) {
            throw new SQLException("create script unreadable", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            if (oldVersion < 2) {
                List<String> updateScript002 = ScriptLoader.getUpdateScript(context, 2);
                executeScripts(db, updateScript002);
            }

            if (oldVersion < 3) {
                List<String> updateScript003 = ScriptLoader.getUpdateScript(context, 3);
                executeScripts(db, updateScript003);
            }

            if (oldVersion < 4) {
                List<String> updateScript004 = ScriptLoader.getUpdateScript(context, 4);
                executeScripts(db, updateScript004);
            }

            if (oldVersion < 5) {
                List<String> updateScript005 = ScriptLoader.getUpdateScript(context, 5);
                executeScripts(db, updateScript005);
            }

            if (oldVersion < 6) {
                List<String> updateScript006 = ScriptLoader.getUpdateScript(context, 6);
                executeScripts(db, updateScript006);

                migrateLockSchedules(db);
            }

            if (oldVersion < 7) {
                List<String> updateScript007 = ScriptLoader.getUpdateScript(context, 7);
                executeScripts(db, updateScript007);

                migrateExcludedApps(db);
            }
        } catch (IOException e) {
            // IOException is checked and onUpgrade cannot declare it, so it is rethrown as
            // android.database.SQLException, which is unchecked and leaves the upgrade unfinished.
            throw new SQLException("update script unreadable", e);
        }
    }
}
