/*
 * Passes the current cursor row to BadKeywordDao.toWhiteKeyword and returns the object it
 * produces.
 */
package app.db;

import android.database.Cursor;

import me.dorvenia.tengine.android.db.CursorHandler;

public final class ScheduleSummaryCursorHandler implements CursorHandler {
	@Override
	public final Object handle(Cursor cursor) {
		return BadKeywordDao.toWhiteKeyword(cursor);
	}
}
