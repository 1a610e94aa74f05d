/*
 * Wraps an SQLiteDatabase supplied by a subclass with query helpers that run raw SQL and hand rows
 * to a CursorHandler, plus static readers that find columns by name. The transaction methods
 * forward to that same database, so callers pair beginTransaction with endTransaction and call
 * setTransactionSuccessful in between to commit. Both query helpers close their cursor in a
 * finally block, so a handler must copy values out and not keep the cursor.
 */
package me.dorvenia.tengine.android.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractDao {

    private static final String TAG = AbstractDao.class.getSimpleName();

    /**
     * Any nonzero value reads as true; for example, 2 gives true. Pairs with asInt, which stores
     * booleans as 1 or 0.
     */
    public static boolean asBoolean(long value) {
        return value != 0;
    }

    public static int asInt(boolean value) {
        return value ? 1 : 0;
    }

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException when the name is missing from the
     * result, rather than returning -1.
     */
    public static float getFloat(Cursor cursor, String columnName) {
        return cursor.getFloat(cursor.getColumnIndexOrThrow(columnName));
    }

    public static int getInt(Cursor cursor, String columnName) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(columnName));
    }

    /**
     * Unlike getInt, an SQL NULL comes back as null instead of a number.
     */
    public static Integer getInteger(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndexOrThrow(columnName);

        if (cursor.isNull(index)) { return null; }

        return cursor.getInt(index);
    }

    public static long getLong(Cursor cursor, String columnName) {
        return cursor.getLong(cursor.getColumnIndexOrThrow(columnName));
    }

    public static short getShort(Cursor cursor, String columnName) {
        return cursor.getShort(cursor.getColumnIndexOrThrow(columnName));
    }

    public static String getString(Cursor cursor, String columnName) {
        return cursor.getString(cursor.getColumnIndexOrThrow(columnName));
    }
    
    /**
     * Every instance method below calls this on each use, so it must return an open database.
     */
    public abstract SQLiteDatabase getDatabase();

    public void beginTransaction() {
        this.getDatabase().beginTransaction();
    }

    /**
     * Commits if setTransactionSuccessful ran since beginTransaction and rolls back otherwise, so
     * it belongs in a finally block.
     */
    public void endTransaction() {
        this.getDatabase().endTransaction();
    }

    public List selectList(String sql, CursorHandler handler) {
        return this.selectList(sql, null, handler);
    }

    /**
     * On an empty result, moveToFirst fails and isAfterLast is already true, so the loop never
     * runs and an empty list is returned. Handler results, nulls included, are kept in row order.
     */
    public List selectList(String sql, String[] selectionArgs, CursorHandler handler) {
        long interval = System.currentTimeMillis();
        List list = new ArrayList();

        Cursor cursor = null;
        try {
            cursor = this.getDatabase().rawQuery(sql, selectionArgs);
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                list.add(handler.handle(cursor));
            }

        } finally {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }

        return list;
    }

    public Object selectOne(String sql, CursorHandler handler) {
        return this.selectOne(sql, null, handler);
    }

    /**
     * Only the first row reaches the handler. No rows gives null, which looks the same as a
     * handler returning null.
     */
    public Object selectOne(String sql, String[] selectionArgs, CursorHandler handler) {
        long interval = System.currentTimeMillis();
        Cursor cursor = null;

        try {
            cursor = this.getDatabase().rawQuery(sql, selectionArgs);
            if (cursor.moveToFirst()) {
                return handler.handle(cursor);
            }

            return null;

        } finally {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }

    }

    public void setTransactionSuccessful() {
        this.getDatabase().setTransactionSuccessful();
    }
}
