/*
 * Adapts the shared CursorHandler callback so each cursor row is turned into a ManagedApp by
 * ManagedAppDao.fromCursor.
 */
package app.db;

import android.database.Cursor;

import me.dorvenia.tengine.android.db.CursorHandler;

public final class ManagedAppCursorHandler implements CursorHandler {

    @Override
    public final Object handle(Cursor cursor) {
        return ManagedAppDao.fromCursor(cursor);
    }
}
