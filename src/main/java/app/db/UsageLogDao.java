/*
 * Records per-app usage logs for a child in APP_USAGE_LOG, rolls unsent logs up into
 * APP_USAGE_LOG_SUMMARY, and keeps a replaceable EXCLUDED_APP package list, all through the
 * database from FilterBaseDao. summarizeLogs groups unsent logs by date and package. markLogsSent
 * then flags logs up to the highest MAX_LOG_SEQ those summaries recorded, so it flags nothing
 * until a summary exists. The delete methods prune sent logs and old summaries. updateUsagePeriod
 * changes only unsent logs, and most read helpers swallow exceptions and fall back to 0, false or
 * partial lists.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.util.DateUtil;

import com.skt.thug.app.monitor.ServerClock;
import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.model.AppUsageLog;
import com.skt.thug.model.AppUsageLogSummary;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.dorvenia.tengine.android.db.AbstractDao;
import me.dorvenia.tengine.android.db.CursorHandler;

public class UsageLogDao extends FilterBaseDao {
	public UsageLogDao(ThugDatabaseHelper helper) {
		super(helper);
	}

	/**
	 * The cursor must already sit on a row of APP_USAGE_LOG_SUMMARY; each column is read through
	 * the AbstractDao helpers. getSummaries reaches this through SummaryCursorHandler.
	 */
	public static Object toSummary(Cursor cursor) {
		AppUsageLogSummary ret = new AppUsageLogSummary();

		ret.setSummarySeq(AbstractDao.getInt(cursor, AppUsageLogSummary.Column.SUMMARY_SEQ));
		ret.setCreateTimestamp(AbstractDao.getLong(cursor, AppUsageLogSummary.Column.CREATE_TIMESTAMP));
		ret.setChildSeq(AbstractDao.getInt(cursor, AppUsageLogSummary.Column.CHILD_SEQ));
		ret.setMaxLogSeq(AbstractDao.getInt(cursor, AppUsageLogSummary.Column.MAX_LOG_SEQ));
		ret.setLogDate(AbstractDao.getInt(cursor, AppUsageLogSummary.Column.LOG_DATE));
		ret.setPackageName(AbstractDao.getString(cursor, AppUsageLogSummary.Column.PACKAGE_NAME));
		ret.setRunCount(AbstractDao.getInt(cursor, AppUsageLogSummary.Column.RUN_COUNT));
		ret.setUsageTime(AbstractDao.getInt(cursor, AppUsageLogSummary.Column.USAGE_TIME));
		return ret;
	}

	private static CursorHandler summaryHandler() {
		return new SummaryCursorHandler();
	}

	/**
	 * Today is the server-clock time converted by DateUtil.toYmdInt, and the total comes from
	 * sumUsagePeriod on the DAO returned by the factory's getBlockDao. Any exception, including
	 * one while reading prefs, yields 0.
	 */
	public static int getUsageTime(final Context ctx) {
		int usageTime = 0;

		try {
			int childSeq = AppPrefs.getInstance(ctx).getChildSeq();
			int today = DateUtil.toYmdInt(ServerClock.getInstance().getTimeInMillis());
			usageTime = FilterDaoFactory.getInstance(ctx).getBlockDao(ctx).sumUsagePeriod(childSeq, today);
		} catch (Exception e) {
			// ignore
		}

		return usageTime;
	}

	/**
	 * Column names of APP_USAGE_LOG, shared by the query builders below so the SQL strings and
	 * ContentValues keys agree.
	 */
	private static class UsageLogColumns {
		public static String childSeqColumn = "CHILD_SEQ";
		public static String packageNameColumn = "PACKAGE_NAME";
		public static String logDateColumn = "LOG_DATE";
		public static String startDttmColumn = "START_DTTM";
		public static String usagePeriodColumn = "USAGE_PERIOD";
		public static String sentColumn = "SENT";
	}

	//{ DELETE

	public void deleteAllLogs() {
		// Clears the logs of every child, not only the current one; failures are ignored.
		try {
			StringBuilder sb = new StringBuilder();
			sb.append("DELETE FROM APP_USAGE_LOG");

			this.getDatabase().execSQL(sb.toString());
		} catch (Exception e) {
			// ignore
		}
	}

	/**
	 * Deletes the child's sent logs from every date except logDate, so the given day's rows
	 * survive after being reported. It runs inside the DAO's own transaction, which rolls back on
	 * an exception.
	 */
	public void deleteSentLogs(int childSeq, int logDate) {
		try {
			this.beginTransaction();

			StringBuilder sb = new StringBuilder();
			sb.append(" DELETE FROM ").append("APP_USAGE_LOG")
					.append("  WHERE ").append(UsageLogColumns.childSeqColumn).append(" = ").append(childSeq)
					.append(" AND ").append(UsageLogColumns.logDateColumn).append(" != ").append(logDate)
					.append(" AND ").append(UsageLogColumns.sentColumn).append(" = ").append(1);

			this.getDatabase().execSQL(sb.toString());
			this.setTransactionSuccessful();
		} catch (Exception e) {
			// ignore
		} finally {
			this.endTransaction();
		}
	}

	/**
	 * Deletes the child's summaries with CREATE_TIMESTAMP at or before the given value; unlike
	 * most methods here, exceptions reach the caller.
	 */
	public void deleteSummariesBefore(int childSeq, long createTimestamp) {
		this.getDatabase().delete(
				"APP_USAGE_LOG_SUMMARY",
				"CHILD_SEQ = ? AND CREATE_TIMESTAMP <= ?",
				new String[] { String.valueOf(childSeq), String.valueOf(createTimestamp) });
	}
	//} DELETE

	//{ SELECT

	/**
	 * APP_USAGE_LOG 테이블에서 넣은 순서의 역순으로 최대 3개 패키지명을 조회한다.
	 */
	public List<String> getRecentPackageNames(int childSeq) {
		// Repeated packages are kept, so one app can fill several of the three slots; on an
		// exception the names read so far are returned.
		List<String> result = new ArrayList<String>();

		try
		{
			String[] projection = { UsageLogColumns.packageNameColumn };
			String selection =  UsageLogColumns.childSeqColumn + " = ? ";
			String[] selectionArgs = {String.valueOf(childSeq)};

			Cursor c = this.getDatabase().query(
					"APP_USAGE_LOG",
					projection,
					selection,
					selectionArgs,
					null,
					null,
					"LOG_SEQ DESC",
					"3");

			while (c.moveToNext())
			{
				result.add(c.getString(c.getColumnIndex(UsageLogColumns.packageNameColumn)));
			}

			c.close();
		}
		catch (Exception e)
		{
			// ignore
		}

		return result;
	}

	/**
	 * Reads every summary of the child through selectList from the base DAO, mapping each row with
	 * SummaryCursorHandler.
	 */
	public List<AppUsageLogSummary> getSummaries(int childSeq) {
		return this.selectList(
				"SELECT * FROM APP_USAGE_LOG_SUMMARY WHERE CHILD_SEQ = ?",
				new String[] { String.valueOf(childSeq) },
				summaryHandler());
	}

	/**
	 * Totals USAGE_PERIOD for one child and date, sent or unsent; for example periods 30 and 45
	 * give 75. Any exception returns 0.
	 */
	public int sumUsagePeriod(int childSeq, int logDate) {
		int result = 0;
		try {
			StringBuilder sb = new StringBuilder();
			sb.append("SELECT SUM(").append(UsageLogColumns.usagePeriodColumn)
					.append(") as Total FROM ").append("APP_USAGE_LOG")
					.append(" WHERE ")
					.append(UsageLogColumns.childSeqColumn)
					.append("=")
					.append(childSeq)
					.append(" AND ")
					.append(UsageLogColumns.logDateColumn)
					.append("=")
					.append(logDate);


			Cursor c = this.getDatabase().rawQuery(sb.toString(), null);
			if (c.moveToNext()) {
				result = c.getInt(0);
			}

			c.close();
		} catch (Exception e) {
			// ignore
		}

		return result;
	}

	//} SELECT

	//{ INSERT
	public void insertLog(AppUsageLog log) {

		// LOG_SEQ is not set here, and getStartDttm must be non-null because its epoch
		// milliseconds are stored in START_DTTM.
		SQLiteDatabase db = this.getDatabase();

		ContentValues values = new ContentValues();
		values.put(UsageLogColumns.childSeqColumn, log.getChildSeq());
		values.put(UsageLogColumns.packageNameColumn, log.getPackageName());
		values.put(UsageLogColumns.logDateColumn, log.getLogDate());
		values.put(UsageLogColumns.startDttmColumn, log.getStartDttm().getTime());
		values.put(UsageLogColumns.usagePeriodColumn, log.getUsagePeriod());
		values.put(UsageLogColumns.sentColumn, log.getSent());

		db.insert("APP_USAGE_LOG", null, values);
	}
	//} INSERT

	public void saveExcludedApps(List<String> packageNames) {
		// Replaces the whole excluded list: null leaves it untouched, while an empty list clears
		// it. The delete and the inserts share one transaction, so a failure outside the per-row
		// catch keeps the old list. A single row whose insert throws is just skipped.
		if (packageNames == null) {
			return;
		}
		SQLiteDatabase db = this.getDatabase();
		try {
			db.beginTransaction();
			db.execSQL("DELETE FROM EXCLUDED_APP");
			for (String item : packageNames) {
				ContentValues cv = new ContentValues();
				cv.put("PACKAGE_NAME", item);
				try {
					db.insertOrThrow("EXCLUDED_APP", null, cv);
				} catch (Exception ignore) {

				}
			}
			db.setTransactionSuccessful();
		} catch (Exception ignore) {
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * True only for an exact PACKAGE_NAME match; a null or empty name and any query failure give
	 * false.
	 */
	public boolean isExcludedApp(String packageName) {
		boolean isExcluded = false;
		try {
			if (TextUtils.isEmpty(packageName)) {
				return false;
			}
			Cursor c = getDatabase().query("EXCLUDED_APP", new String[]{"PACKAGE_NAME"}, "PACKAGE_NAME = ?", new String[]{packageName}, null, null, null);
			if (c.getCount() > 0) {
				isExcluded = true;
			}
			c.close();
		} catch (Exception ignore) {
		}
		return isExcluded;
	}

	/**
	 * Appends one summary per LOG_DATE and PACKAGE_NAME of the child's unsent logs, with run
	 * count, summed usage and the highest LOG_SEQ. Logs A 10, A 20 and B 5 on one date give A with
	 * count 2 and usage 30, and B with count 1 and usage 5. The logs stay unsent, so each call
	 * adds new rows for them until markLogsSent runs.
	 */
	public void summarizeLogs(int childSeq) {

		StringBuilder sb = new StringBuilder();

		sb.append(" INSERT INTO ")
				.append(" \tAPP_USAGE_LOG_SUMMARY (CREATE_TIMESTAMP, CHILD_SEQ, MAX_LOG_SEQ, LOG_DATE, PACKAGE_NAME, RUN_COUNT, USAGE_TIME) ")
				.append("  SELECT ")
				.append(" \t? ")
				.append(" \t ,  ")
				.append("CHILD_SEQ ")
				.append(" \t ,  MAX(LOG_SEQ) MAX_LOG_SEQ ")
				.append(" \t ,  LOG_DATE ")
				.append(" \t ,  PACKAGE_NAME ")
				.append(" \t ,  COUNT(*) AS RUN_COUNT ")
				.append(" \t ,  SUM(USAGE_PERIOD) AS USAGE_TIME ")
				.append(" \t FROM ")
				.append(" \t ").append("APP_USAGE_LOG ")
				.append(" \t WHERE ")
				.append(" \t CHILD_SEQ = ?")
				.append(" AND ").append("SENT").append(" = 0")
				.append(" \t GROUP BY ")
				.append(" \t LOG_DATE" + ", PACKAGE_NAME ");

		// The first placeholder gets the device time from new Date(), not ServerClock; the two
		// arguments must stay in placeholder order.
		this.getDatabase().execSQL(sb.toString(), new String[]{String.valueOf(new Date().getTime()), String.valueOf(childSeq)});
	}

	/**
	 * Returns the highest LOG_SEQ for the child and package, or -1 when none exists; query
	 * exceptions reach the caller.
	 */
	public int getLatestLogSeq(int childSeq, String packageName){
		String[] selectionArgs = new String[]{String.valueOf(childSeq), packageName};
		String selection = UsageLogColumns.childSeqColumn + " = ? AND " + UsageLogColumns.packageNameColumn + " = ?";
		Cursor c = this.getDatabase().query(
				"APP_USAGE_LOG",
				new String[]{"LOG_SEQ", "PACKAGE_NAME"},
				selection,
				selectionArgs,
				null,
				null,
				"LOG_SEQ DESC");

		int latestLogSeq = -1;
		if(c.moveToFirst()){
			latestLogSeq = c.getInt(c.getColumnIndexOrThrow("LOG_SEQ"));
			c.getString(c.getColumnIndexOrThrow("PACKAGE_NAME"));
		}
		c.close();

		return latestLogSeq;
	}

	/**
	 * Marks sent every log of the child whose LOG_SEQ is at or below the largest MAX_LOG_SEQ among
	 * its summaries, whatever the date or package. Summaries with 12 and 20 mark every log up to
	 * 20. With no summaries the subquery is NULL, the comparison is never true, and nothing
	 * changes.
	 */
	public void markLogsSent(int childSeq){

		StringBuilder sb = new StringBuilder();
		sb.append(" UPDATE ").append("APP_USAGE_LOG")
				.append("  SET ").append("SENT").append(" = 1")
				.append("  WHERE ").append("CHILD_SEQ").append(" = ?")
				.append(" AND ").append("LOG_SEQ").append(" <= ")
				.append("(SELECT MAX(MAX_LOG_SEQ) FROM ").append("APP_USAGE_LOG_SUMMARY").append(" WHERE ")
				.append("CHILD_SEQ").append(" = ?) ");

		// childSeq is bound twice, once for the UPDATE and once for the subquery.
		this.getDatabase().execSQL(sb.toString(), new String[]{String.valueOf(childSeq), String.valueOf(childSeq)});
	}

	/**
	 * Overwrites USAGE_PERIOD by LOG_SEQ alone, without checking childSeq, and only while SENT is
	 * 0. It returns the number of rows changed, which is 0 when the log is already sent or absent.
	 */
	public int updateUsagePeriod(AppUsageLog log) {

		SQLiteDatabase db = this.getDatabase();

		ContentValues values = new ContentValues();
		values.put(UsageLogColumns.usagePeriodColumn, log.getUsagePeriod());

		return db.update(
				"APP_USAGE_LOG",
				values,
				"LOG_SEQ = ? AND SENT = 0",
				new String[]{ String.valueOf(log.getLogSeq()) });
	}
}
