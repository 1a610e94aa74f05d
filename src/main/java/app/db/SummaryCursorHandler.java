/*
 * Maps the current cursor row to an AppUsageLogSummary through UsageLogDao.toSummary.
 */
package app.db;

import android.database.Cursor;

import me.dorvenia.tengine.android.db.CursorHandler;

public final class SummaryCursorHandler implements CursorHandler {
	@Override
	public final Object handle(Cursor cursor) {
		return UsageLogDao.toSummary(cursor);
	}
}
