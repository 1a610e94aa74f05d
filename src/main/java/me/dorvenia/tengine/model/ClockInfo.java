package me.dorvenia.tengine.model;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * One reading of a clock: the instant, the zone it is shown in and whether it came from the
 * server or the device.
 */
public class ClockInfo {

    public enum TimeBase { Server, System }

    private final TimeBase timeBase;
    private final TimeZone timeZone;
    private final long time;

    public ClockInfo(TimeBase timeBase, TimeZone timeZone, long time) {
        this.timeBase = timeBase;
        this.timeZone = timeZone;
        this.time = time;
    }

    public TimeBase getTimeBase() {
        return timeBase;
    }

    public long getTime() {
        return time;
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }

    /**
     * A new Calendar on each call, set to this reading, so callers may change it freely.
     */
    public Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(time);
        return calendar;
    }
}
