/*
 * Hands the current cursor row to BadKeywordDao.toBadKeyword and returns whatever object that
 * builds.
 */
package app.db;

import android.database.Cursor;

import me.dorvenia.tengine.android.db.CursorHandler;

public final class BadKeywordCursorHandler implements CursorHandler {
	@Override
	public final Object handle(Cursor cursor) {
		return BadKeywordDao.toBadKeyword(cursor);
	}
}
