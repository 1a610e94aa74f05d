package loader;

import com.skt.thug.app.monitor.ServerClock;

import java.util.Calendar;

/**
 * The span of days the schedule screens page through, by the server clock: from midnight of the
 * 1st of the current month (the month grid can open any day of it) up to, not including, the
 * same day MONTHS months later.
 */
public final class CalendarRange {
    public static final int MONTHS = 12;

    private CalendarRange() {
    }

    /**
     * A new Calendar on each call, so callers may move it.
     */
    public static Calendar getStartCalendar() {
        Calendar calendar = ServerClock.getInstance().getTime().getCalendar();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public static Calendar getEndCalendar() {
        Calendar calendar = getStartCalendar();
        calendar.add(Calendar.MONTH, MONTHS);
        return calendar;
    }
}
