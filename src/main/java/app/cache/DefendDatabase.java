/*
 * Static schema and record helpers for the shared database. The open helper calls createTables
 * when the file is created and upgradeTables when its version changes. saveRecord stores one name,
 * flag and type row in tbl_cache_defend_list unless a row with that name already exists. Each
 * saveRecord call opens its own CacheTable instances and closes them before it returns.
 */
package app.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.config.DatabaseConfig;

public abstract class DefendDatabase {

    /**
     * Returns the new row id, or -1 when the context is null, the name or flag is empty, the name
     * already exists, the query returns null, or anything throws; insertRow can also pass back -2.
     * For example, saving "a.com" twice inserts one row: the second call finds a count of 1 and
     * returns -1.
     */
    protected static final long saveRecord(Context context, String name, String flag, String type) {
        long res = -1;
        if (context == null ||
                TextUtils.isEmpty(name) ||
                TextUtils.isEmpty(flag)) {
         return res;
        }

        CacheTable table = null;
        Cursor cursor = null;
        CacheTable table2 = null;
        try {
            table2 = new CacheTable();
            // Opens for reading first; the writable table is opened only after no duplicate has
            // been found.
            table2.openTable(context, 1, "tbl_cache_defend_list");
            // sqlEscapeString quotes the name, so O'Brien becomes 'O''Brien' inside the where
            // clause.
            cursor = table2.queryRows(null, "_name = " + DatabaseUtils.sqlEscapeString(name), null, null);
            if (cursor == null || cursor.getCount() > 0) {
                return res;
            }
            table = new CacheTable();
            table.openTable(context, 0, "tbl_cache_defend_list");
            ContentValues contentValues = new ContentValues();
            contentValues.put("_name", name);
            contentValues.put("s_flag", flag);
            contentValues.put("_type", type);
            res = table.insertRow(contentValues);
        } catch (Throwable e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // Each CacheTable closes its own database and helper, so both instances must be
            // closed.
            if (table != null) {
                table.close();
            }
            if (table2 != null) {
                table2.close();
            }
        }
        return res;
    }


    /**
     * IF NOT EXISTS turns each statement into a no-op for a table that is already there, so
     * calling this again on upgrade leaves existing tables and their rows as they are.
     */
    protected static void createTables(Context context, SQLiteDatabase db) {
        db.execSQL("CREATE TABLE  IF NOT EXISTS tbl_web_defend_list(" +
                "id integer primary key autoincrement, " +
                "_url string, " +
                "_date string" +
                ");");
        db.execSQL("CREATE TABLE  IF NOT EXISTS tbl_app_defend_list(" +
                "id integer primary key autoincrement, " +
                "_app_name string, " +
                "_app_package string, " +
                "_status integer, " +
                "_date string" +
                ");");
        db.execSQL("CREATE TABLE  IF NOT EXISTS tbl_cache_defend_list(" +
                "id integer primary key autoincrement, " +
                "_name string, " +
                "s_flag string, " +
                "_type string" +
                ");");
        db.execSQL("CREATE TABLE  IF NOT EXISTS tbl_web_log_list(" +
                "id integer primary key autoincrement, " +
                "_url string, " +
                "_status integer, " +
                "_time string" +
                ");");
        db.execSQL("CREATE TABLE  IF NOT EXISTS tbl_vod_hazard_cache_list(" +
                "id integer primary key autoincrement, " +
                "_filename string, " +
                "_filesrc string, " +
                "_date string, " +
                "_size string, " +
                "_result string, " +
                "_sha256_data string, " +
                "_src_data string" +
                ");");
    }

    /**
     * This version is the one the open helper is built with.
     */
    protected static final int getVersion(Context context) {
        return DatabaseConfig.version;
    }

    protected static void upgradeTables(Context context, SQLiteDatabase db, int oldVersion, int newVersion) {
        // When oldVersion < newVersion the loop has no body. createTables runs for every
        // oldVersion and adds any missing tables.
        if (oldVersion < newVersion) {
            for (; oldVersion < newVersion; oldVersion++) {
            }
        }
        createTables(context, db);
    }
}
