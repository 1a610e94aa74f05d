/*
 * Adapts the shared CursorHandler callback so each cursor row is turned into a Trouble by
 * TroubleDao.fromCursor.
 */
package app.db;

import android.database.Cursor;

import me.dorvenia.tengine.android.db.CursorHandler;

public final class TroubleCursorHandler implements CursorHandler {

    @Override
    public final Object handle(Cursor cursor) {
        return TroubleDao.fromCursor(cursor);
    }
}
