/*
 * Stores and reads a child's schedules and the holiday dates in SQLite, through the database
 * supplied by FilterBaseDao. Writes compute a MILLISECOND column only for mode-0 schedules, from
 * their year, month, day and start time set on a ServerClock calendar; every other mode stores 0.
 * The range query selects on that column but also takes all MODE = 1 rows of the child whatever
 * their time. Batch saves run in one transaction and fall back from insert to update when the
 * insert throws SQLException. Reads swallow exceptions and return the rows gathered so far.
 */
package app.db;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseBooleanArray;

import com.skt.thug.app.monitor.ServerClock;
import com.skt.thug.app.volley.parameter.model.Holiday;
import com.skt.thug.app.volley.parameter.model.Schedule;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ScheduleDao extends FilterBaseDao {
	/**
	 * Package-private, so instances are created only from within app.db.
	 */
	ScheduleDao(ThugDatabaseHelper helper) {
		super(helper);
	}

	/**
	 * Deletes every schedule row of the child in one transaction; on an exception
	 * setTransactionSuccessful is skipped, so endTransaction rolls back and nothing is deleted.
	 */
	public void deleteByChildSeq(long childSeq) {
		try {
			getDatabase().beginTransaction();
			String[] sql = {String.valueOf(childSeq)};
			getDatabase().delete("APP_LOCK_SCHEDULE_V4", "CHILD_SEQ = ?", sql);
			getDatabase().setTransactionSuccessful();
		} catch (Exception ignore) {
		} finally {
			getDatabase().endTransaction();
		}
	}

	/**
	 * Range lint is suppressed because getColumnIndex may return -1; each column read is expected
	 * to exist in APP_LOCK_SCHEDULE_V4. Returns the child's schedules in SCHEDULE_SEQ order, or on
	 * any exception only the rows read before it.
	 */
	@SuppressLint("Range")
	public ArrayList<Schedule> getSchedulesByChild(long childSeq) {
		ArrayList<Schedule> list = new ArrayList<>();
		try {
			String[] sql = {String.valueOf(childSeq)};
			Cursor c = getDatabase().query("APP_LOCK_SCHEDULE_V4", null, "CHILD_SEQ = ?", sql, null, null, "SCHEDULE_SEQ ASC");
			while (c.moveToNext()) {
				Schedule schedule = new Schedule();
				//{ SCHEDULE DATA
				schedule.scheduleSeq = c.getLong(c.getColumnIndex("SCHEDULE_SEQ"));
				schedule.childSeq = c.getLong(c.getColumnIndex("CHILD_SEQ"));
				schedule.color = c.getInt(c.getColumnIndex("COLOR"));
				schedule.day = c.getInt(c.getColumnIndex("DAY_OF_MONTH"));
				schedule.dayOfWeek = c.getInt(c.getColumnIndex("DAY_OF_WEEK"));
				schedule.endHour = c.getInt(c.getColumnIndex("END_HOUR"));
				schedule.endMinute = c.getInt(c.getColumnIndex("END_MINUTE"));
				schedule.memo = c.getString(c.getColumnIndex("MEMO"));
				schedule.mode = c.getInt(c.getColumnIndex("MODE"));
				schedule.month = c.getInt(c.getColumnIndex("MONTH"));
				schedule.name = c.getString(c.getColumnIndex("NAME"));
				schedule.notificationType = c.getInt(c.getColumnIndex("NOTIFICATION_TYPE"));
				schedule.startHour = c.getInt(c.getColumnIndex("START_HOUR"));
				schedule.startMinute = c.getInt(c.getColumnIndex("START_MINUTE"));
				schedule.useStatus = c.getInt(c.getColumnIndex("USE_STATUS"));
				schedule.year = c.getInt(c.getColumnIndex("YEAR"));
				//}
				list.add(schedule);
			}
			c.close();
		} catch (Exception ignore) {
		}
		return list;
	}

	/**
	 * Returns the child's schedules whose MILLISECOND lies in the half-open range from start to
	 * end, plus every MODE = 1 row, in MILLISECOND order. With start 1000 and end 2000, times 1000
	 * and 1999 match but 2000 does not. The save methods store MILLISECOND 0 for mode 1, so those
	 * rows sort ahead of any positive time.
	 */
	@SuppressLint("Range")
	public ArrayList<Schedule> getSchedulesInRange(long childSeq, long start, long end) {
		ArrayList<Schedule> list = new ArrayList<>();
		try {
			// All four arguments are bound as strings; the trailing 1 is the mode whose rows are
			// returned without regard to the time range.
			Cursor c = getDatabase().query("APP_LOCK_SCHEDULE_V4", null,
					"CHILD_SEQ = ? AND ((MILLISECOND >= ? AND MILLISECOND < ?) OR (MODE = ?))",
					new String[]{
							String.valueOf(childSeq),
							String.valueOf(start),
							String.valueOf(end),
							String.valueOf(1)
					}, null, null, "MILLISECOND ASC");
			while (c.moveToNext()) {
				Schedule schedule = new Schedule();

				//{ SCHEDULE DATA
				schedule.scheduleSeq = c.getLong(c.getColumnIndex("SCHEDULE_SEQ"));
				schedule.childSeq = c.getLong(c.getColumnIndex("CHILD_SEQ"));
				schedule.color = c.getInt(c.getColumnIndex("COLOR"));
				schedule.day = c.getInt(c.getColumnIndex("DAY_OF_MONTH"));
				schedule.dayOfWeek = c.getInt(c.getColumnIndex("DAY_OF_WEEK"));
				schedule.endHour = c.getInt(c.getColumnIndex("END_HOUR"));
				schedule.endMinute = c.getInt(c.getColumnIndex("END_MINUTE"));
				schedule.memo = c.getString(c.getColumnIndex("MEMO"));
				schedule.mode = c.getInt(c.getColumnIndex("MODE"));
				schedule.month = c.getInt(c.getColumnIndex("MONTH"));
				schedule.name = c.getString(c.getColumnIndex("NAME"));
				schedule.notificationType = c.getInt(c.getColumnIndex("NOTIFICATION_TYPE"));
				schedule.startHour = c.getInt(c.getColumnIndex("START_HOUR"));
				schedule.startMinute = c.getInt(c.getColumnIndex("START_MINUTE"));
				schedule.useStatus = c.getInt(c.getColumnIndex("USE_STATUS"));
				schedule.year = c.getInt(c.getColumnIndex("YEAR"));
				//}
				list.add(schedule);
			}
			c.close();
		} catch (Exception ignore) {
		}
		return list;
	}

	/**
	 * Upserts holidays keyed by DATE: null or empty input does nothing, and each row is inserted
	 * or, when insertOrThrow raises SQLException, updated in place on the same DATE. Any other
	 * exception skips setTransactionSuccessful and rolls back the whole batch.
	 */
	public void saveHolidays(List<Holiday> holidays) {
		if (holidays == null || holidays.isEmpty()) {
			return;
		}
		SQLiteDatabase db = getDatabase();
		try {
			db.beginTransaction();
			for (Holiday holiday : holidays) {
				ContentValues cv = new ContentValues();
				cv.put("DATE", holiday.date);
				cv.put("NAME", holiday.name);
				try {
					db.insertOrThrow("APP_LOCK_SCHEDULE_HOLIDAY", null, cv);
				} catch (SQLException e) {
					db.update("APP_LOCK_SCHEDULE_HOLIDAY", cv, "DATE = ?", new String[]{String.valueOf(holiday.date)});
				}
			}
			db.setTransactionSuccessful();
		} catch (Exception ignore) {
		} finally {
			db.endTransaction();
		}

	}

	/**
	 * Inserts one schedule with plain insert, which reports a failed row by returning -1 instead
	 * of throwing, so an existing SCHEDULE_SEQ is left as it was.
	 */
	public void insertSchedule(Schedule schedule) {
		long time = 0;
		if (schedule.mode == 0) {
			// Only mode-0 schedules get an absolute start time: the server-clock calendar is
			// overwritten with the schedule's date and start time, with seconds and milliseconds
			// zeroed. Schedule months are 1-based and Calendar months 0-based, so month 3 is set
			// as index 2, March.
			Calendar cal = ServerClock.getInstance().getTime().getCalendar();
			cal.set(schedule.year, schedule.month - 1, schedule.day, schedule.startHour, schedule.startMinute, 0);
			cal.set(Calendar.MILLISECOND, 0);
			time = cal.getTimeInMillis();
		}
		ContentValues cv = new ContentValues();
		cv.put("SCHEDULE_SEQ", schedule.scheduleSeq);
		cv.put("CHILD_SEQ", schedule.childSeq);
		cv.put("COLOR", schedule.color);
		cv.put("DAY_OF_MONTH", schedule.day);
		cv.put("DAY_OF_WEEK", schedule.dayOfWeek);
		cv.put("END_HOUR", schedule.endHour);
		cv.put("END_MINUTE", schedule.endMinute);
		cv.put("MEMO", schedule.memo);
		cv.put("MODE", schedule.mode);
		cv.put("MONTH", schedule.month);
		cv.put("NAME", schedule.name);
		cv.put("NOTIFICATION_TYPE", schedule.notificationType);
		cv.put("START_HOUR", schedule.startHour);
		cv.put("START_MINUTE", schedule.startMinute);
		cv.put("USE_STATUS", schedule.useStatus);
		cv.put("YEAR", schedule.year);
		// For every mode other than 0 this stores 0, which is why getSchedulesInRange takes MODE =
		// 1 rows separately.
		cv.put("MILLISECOND", time);
		getDatabase().insert("APP_LOCK_SCHEDULE_V4", null, cv);
	}

	/**
	 * Batch form of insertSchedule that upserts by SCHEDULE_SEQ. Each row is inserted, or updated
	 * when insertOrThrow throws SQLException, and all of it commits only if the loop ends without
	 * any other exception.
	 */
	public void saveSchedules(List<Schedule> schedules) {
		if (schedules == null || schedules.isEmpty()) {
			return;
		}
		SQLiteDatabase db = getDatabase();
		try {
			db.beginTransaction();
			for (Schedule schedule : schedules) {
				long time = 0;
				// Same time derivation as insertSchedule; the two must stay in step or single and
				// batch saves would place schedules differently in range queries.
				if (schedule.mode == 0) {
					Calendar cal = ServerClock.getInstance().getTime().getCalendar();
					cal.set(schedule.year, schedule.month - 1, schedule.day, schedule.startHour, schedule.startMinute, 0);
					cal.set(Calendar.MILLISECOND, 0);
					time = cal.getTimeInMillis();
				}
				ContentValues cv = new ContentValues();
				cv.put("SCHEDULE_SEQ", schedule.scheduleSeq);
				cv.put("CHILD_SEQ", schedule.childSeq);
				cv.put("COLOR", schedule.color);
				cv.put("DAY_OF_MONTH", schedule.day);
				cv.put("DAY_OF_WEEK", schedule.dayOfWeek);
				cv.put("END_HOUR", schedule.endHour);
				cv.put("END_MINUTE", schedule.endMinute);
				cv.put("MEMO", schedule.memo);
				cv.put("MODE", schedule.mode);
				cv.put("MONTH", schedule.month);
				cv.put("NAME", schedule.name);
				cv.put("NOTIFICATION_TYPE", schedule.notificationType);
				cv.put("START_HOUR", schedule.startHour);
				cv.put("START_MINUTE", schedule.startMinute);
				cv.put("USE_STATUS", schedule.useStatus);
				cv.put("YEAR", schedule.year);
				cv.put("MILLISECOND", time);
				try {
					db.insertOrThrow("APP_LOCK_SCHEDULE_V4", null, cv);
				} catch (SQLException e) {
					db.update("APP_LOCK_SCHEDULE_V4", cv, "SCHEDULE_SEQ = ?", new String[]{String.valueOf(schedule.scheduleSeq)});
				}
			}
			db.setTransactionSuccessful();
		} catch (Exception ignore) {
		} finally {
			db.endTransaction();
		}

	}

	/**
	 * Collects every holiday DATE, read as an int, into a SparseBooleanArray mapped to true, so
	 * callers test a date with get(date). On any exception the dates read so far are returned.
	 */
	public SparseBooleanArray getHolidayDates() {
		SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();
		try {
			Cursor c = getDatabase().query("APP_LOCK_SCHEDULE_HOLIDAY", null, null, null, null, null, "DATE ASC");
			while (c.moveToNext()) {
				int date = c.getInt(c.getColumnIndex("DATE"));
				sparseBooleanArray.put(date, true);
			}
			c.close();
		} catch (Exception ignore) {

		}
		return sparseBooleanArray;
	}
}
