/*
 * Maps the cursor's current row to one object for AbstractDao.
 */
package me.dorvenia.tengine.android.db;

import android.database.Cursor;

public interface CursorHandler {
    public abstract Object handle(Cursor cursor);
}
