/*
 * Wraps one SQLite table of the shared database file for reading and inserting rows. openTable
 * opens the database through a helper built on first use, records the table name and picks a
 * default column list for it. queryRows and insertRow then work on that table, and each throws
 * SQLiteException if no database is open yet. Callers release everything through the inherited
 * close, which drops both the database and the helper.
 */
package app.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;

public class CacheTable extends DatabaseHolder {
    
    /**
     * Per instance, so calling openTable changes the table and column list seen by this instance
     * only.
     */
    private String tableName;
    /**
     * Default projection for queryRows. It stays null for a table name that initColumns does not
     * match, and a null projection is then passed on to the query builder as null.
     */
    private String columns[];
    /**
     * Built once and reused until close sets openHelper back to null.
     */
    private SQLiteOpenHelper getOpenHelper(Context context) {
        if (openHelper == null) {
            openHelper = new DbOpenHelper(context);
        }
        return openHelper;
    }
    
    /**
     * Matching ignores case, so "TBL_WEB_LOG_LIST" selects the same four columns as the lower-case
     * name. Each list follows the CREATE TABLE statements in DefendDatabase, except the vod hazard
     * list, which leaves out the _sha256_data and _src_data columns.
     */
    private void initColumns() {
        if (tableName.equalsIgnoreCase("tbl_web_defend_list")) {
            columns = new String[] {
                    "id", "_url", "_date"
            };
            return;
        }
        if (tableName.equalsIgnoreCase("tbl_app_defend_list")) {
            columns = new String[] {
                    "id", "_app_name", "_app_package",
                    "_status", "_date"
            };
            return;
        }
        if (tableName.equalsIgnoreCase("tbl_cache_defend_list")) {
            columns = new String[] {
                    "id", "_name", "s_flag",
                    "_type"
            };
            return;
        }
        if (tableName.equalsIgnoreCase("tbl_web_log_list")) {
            columns = new String[] {
                    "id", "_url",
                    "_status", "_time"
            };
            return;
        }
        if (tableName.equalsIgnoreCase("tbl_vod_hazard_cache_list")) {
            columns = new String[] {
                    "id", "_filename",
                    "_filesrc", "_date",
                    "_size", "_result"
            };
        }
    }

    /**
     * Makes up to 20 passes and skips a pass while the database reports a lock held by this thread
     * or another. The value -2 means no insert ran or the insert threw. SQLiteDatabase.insert
     * returns either the new row id or -1, and both end the loop. If all 20 passes see a lock, -2
     * is returned.
     */
    protected long insertRow(ContentValues contentValues) {
        long res = -2;
        if (database == null) {
            throw new SQLiteException("You must call open() before insert()");
        }
        for (int i = 0; i < 20; i++) {
            if (!database.isDbLockedByCurrentThread() &&
                    !database.isDbLockedByOtherThreads()) {
                try {
                    res = database.insert(tableName, null, contentValues);
                } catch (Exception e) {
                }
                if (res != -2) {
                    break;
                }
            }
        }
        return res;
    }

    /**
     * The where text is used as raw SQL with no bound arguments, so callers must escape values
     * themselves, as DefendDatabase does with sqlEscapeString.
     */
    protected Cursor queryRows(String[] projection, String where, String sort, String groupBy) {
        if (database == null) {
            throw new SQLiteException("You must call open() before query()");
        }
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables(tableName);
        return queryBuilder.query(
                database, projection == null ? columns : projection,
                where, null, groupBy, null, sort);
    }
    
    /**
     * Mode 1 asks for a readable database and mode 0 for a writable one; any other mode opens
     * nothing. A database that is already open is returned as it is, whatever mode is asked for.
     */
    protected SQLiteDatabase openDatabase(Context context, int mode) {
        if (mode == 1) {
            if (database == null) {
                database = getOpenHelper(context).getReadableDatabase();
            }
        } else if (mode == 0) {
            if (database == null) {
                database = getOpenHelper(context).getWritableDatabase();
            }
        }
        return database;
    }
    
    protected SQLiteDatabase openTable(Context context, int mode, String table) {
        openDatabase(context, mode);
        // Must be set before initColumns, which reads it.
        tableName = table;
        initColumns();
        return database;
    }
    
}
