/*
 * Schedule entry that is either a one-off dated event (MODE_DATE, using year/month/day) or a
 * weekly repeat (MODE_REPEAT, using the dayOfWeek bitmask). Both modes share a start and end hour
 * and minute. useStatus packs lock, notification and location switches as bits. Time helpers
 * either build calendars from the ServerClock singleton or take a ClockInfo from the caller.
 * isApplicable answers whether lock is on and now falls inside the window, getNextStartTime finds
 * the next future start, and compare orders entries by dated start. The Parcel constructor and
 * writeToParcel must keep the same field order.
 */
package com.skt.thug.app.retroit.model;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.skt.thug.app.monitor.ServerClock;

import java.util.Calendar;
import java.util.Comparator;

import me.dorvenia.tengine.model.ClockInfo;

public class Schedule implements Parcelable {
    public long scheduleSeq;
    public long childSeq;
    public String name;
    /**
     * Only MODE_DATE and MODE_REPEAT are acted on. Any other value makes isApplicable return false
     * and getNextStartTime return Long.MAX_VALUE.
     */
    public int mode;
    public int year;
    /**
     * Stored 1-based; every Calendar use subtracts 1, so month 3 becomes Calendar.MONTH 2.
     */
    public int month;
    public int day;
    /**
     * Start and end are turned into minutes of the day as hour*60+minute, so 9:30 gives 570.
     */
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;
    /**
     * Bitmask of SUNDAY..SATURDAY, where bit n stands for Calendar.DAY_OF_WEEK n+1. For example,
     * MONDAY|FRIDAY is 0x22.
     */
    public int dayOfWeek;
    /**
     * Normally an index from 1 to 9 that getColor turns into an ARGB value.
     */
    public int color;
    /**
     * Bit set tested and changed only through LOCK_MASK, NOTIFICATION_MASK and LOCATION_MASK.
     */
    public int useStatus;
    public int notificationType;
    public String memo;

    public static final int MODE_DATE = 0;
    public static final int MODE_REPEAT = 1;

    /**
     * Bit positions run Sunday first, so shifting by DAY_OF_WEEK-1 lines a Calendar day up with
     * its bit.
     */
    public static final int SUNDAY = 0x1;
    public static final int MONDAY = 0x2;
    public static final int TUESDAY = 0x4;
    public static final int WEDNESDAY = 0x8;
    public static final int THURSDAY = 0x10;
    public static final int FRIDAY = 0x20;
    public static final int SATURDAY = 0x40;

    /**
     * Parsed once at class load into ARGB ints; getColor is the only reader here.
     */
    public static final int COLOR_1 = Color.parseColor("#f1552b");
    public static final int COLOR_2 = Color.parseColor("#f69f00");
    public static final int COLOR_3 = Color.parseColor("#e2cc11");
    public static final int COLOR_4 = Color.parseColor("#00a035");
    public static final int COLOR_5 = Color.parseColor("#00ba8c");
    public static final int COLOR_6 = Color.parseColor("#007cdb");
    public static final int COLOR_7 = Color.parseColor("#4541f0");
    public static final int COLOR_8 = Color.parseColor("#a02ee9");
    public static final int COLOR_9 = Color.parseColor("#cc33cc");

    /**
     * Independent bits, so any mix of the three switches fits in useStatus.
     */
    public static final int LOCK_MASK = 0x1;
    public static final int NOTIFICATION_MASK = 0x2;
    public static final int LOCATION_MASK = 0x4;

    public static final int NOTIFICATION_TYPE_START_TIME = 0;
    public static final int NOTIFICATION_TYPE_HOUR_AGO = 1;
    public static final int NOTIFICATION_TYPE_THIS_MORNING = 2;
    public static final int NOTIFICATION_TYPE_PREVIOUS_DAY = 3;

    /**
     * Date fields start at 0, so isDateSet is false until they are filled. Color holds the COLOR_2
     * ARGB value itself, which is not 1..9, so getColor resolves it through its fallback to
     * COLOR_2.
     */
    public Schedule() {
        scheduleSeq = 0L;
        childSeq = 0L;
        name = "";
        mode = MODE_DATE;
        year = 0;
        month = 0;
        day = 0;
        startHour = 0;
        startMinute = 0;
        endHour = 0;
        endMinute = 0;
        dayOfWeek = 0;
        color = COLOR_2;
        useStatus = 0;
        notificationType = NOTIFICATION_TYPE_HOUR_AGO;
        memo = "";
    }

    /**
     * Copies every field, scheduleSeq included. Strings are shared references, which is harmless
     * because String is immutable.
     */
    public Schedule(Schedule schedule) {
        scheduleSeq = schedule.scheduleSeq;
        childSeq = schedule.childSeq;
        name = schedule.name;
        mode = schedule.mode;
        year = schedule.year;
        month = schedule.month;
        day = schedule.day;
        startHour = schedule.startHour;
        startMinute = schedule.startMinute;
        endHour = schedule.endHour;
        endMinute = schedule.endMinute;
        dayOfWeek = schedule.dayOfWeek;
        color = schedule.color;
        useStatus = schedule.useStatus;
        notificationType = schedule.notificationType;
        memo = schedule.memo;
    }

    /**
     * Must read in exactly the order writeToParcel writes, or every later field lands in the wrong
     * slot.
     */
    protected Schedule(Parcel in) {
        scheduleSeq = in.readLong();
        childSeq = in.readLong();
        name = in.readString();
        mode = in.readInt();
        year = in.readInt();
        month = in.readInt();
        day = in.readInt();
        startHour = in.readInt();
        startMinute = in.readInt();
        endHour = in.readInt();
        endMinute = in.readInt();
        dayOfWeek = in.readInt();
        color = in.readInt();
        useStatus = in.readInt();
        notificationType = in.readInt();
        memo = in.readString();
    }

    public static final Creator<Schedule> CREATOR = new Creator<Schedule>() {
        @Override
        public Schedule createFromParcel(Parcel in) {
            return new Schedule(in);
        }

        @Override
        public Schedule[] newArray(int size) {
            return new Schedule[size];
        }
    };

    public boolean isDateSet() {
        // Only checks that the values are positive; out-of-range values such as month 13 still
        // pass.
        return year > 0 && month > 0 && day > 0;
    }

    public boolean isDateToday() {
        // Looks only at year, month and day, so the result ignores mode and dayOfWeek.
        Calendar calendar = ServerClock.getInstance().getTime().getCalendar();
        Calendar startTime = getStartCalendar();
        return startTime.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH) &&
                startTime.get(Calendar.MONTH) == calendar.get(Calendar.MONTH) &&
                startTime.get(Calendar.YEAR) == calendar.get(Calendar.YEAR);
    }

    public Calendar getStartCalendar() {
        // Starting from the server clock's calendar keeps its time zone. Every field down to the
        // millisecond is then overwritten, so the result depends only on this schedule.
        Calendar calendar = ServerClock.getInstance().getTime().getCalendar();
        calendar.set(year, month - 1, day, startHour, startMinute, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar;
    }

    public Calendar getEndCalendar() {
        Calendar calendar = ServerClock.getInstance().getTime().getCalendar();
        // Uses the same date as the start. If end is earlier than start, this calendar falls
        // before the start calendar; nothing wraps to the next day.
        calendar.set(year, month - 1, day, endHour, endMinute, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar;
    }

    public int getStartTime() {
        return startHour * 60 + startMinute;
    }

    public int getEndTime() {
        return endHour * 60 + endMinute;
    }

    public boolean isDateMode() {
        return mode == MODE_DATE;
    }

    public boolean isRepeatMode() {
        return mode == MODE_REPEAT;
    }

    public boolean isLockEnabled() {
        return (useStatus & LOCK_MASK) == LOCK_MASK;
    }

    public boolean isNotificationEnabled() {
        return (useStatus & NOTIFICATION_MASK) == NOTIFICATION_MASK;
    }

    public boolean isLocationEnabled() {
        return (useStatus & LOCATION_MASK) == LOCATION_MASK;
    }

    public void enableLock() {
        useStatus |= LOCK_MASK;
    }

    public void enableNotification() {
        useStatus |= NOTIFICATION_MASK;
    }

    public void enableLocation() {
        useStatus |= LOCATION_MASK;
    }

    public void disableLock() {
        useStatus &= ~LOCK_MASK;
    }

    public void disableNotification() {
        useStatus &= ~NOTIFICATION_MASK;
    }

    public void disableLocation() {
        useStatus &= ~LOCATION_MASK;
    }

    public boolean isApplicable(ClockInfo clock) {
        boolean applicable = false;
        // Comparing with 1 works because LOCK_MASK is 1. With lock off, the method always returns
        // false.
        if ((useStatus & LOCK_MASK) == 1) {
            if (mode == MODE_DATE) {
                Calendar calendar = clock.getCalendar();
                int sYear = calendar.get(Calendar.YEAR);
                int sMonth = calendar.get(Calendar.MONTH) + 1;
                int sDay = calendar.get(Calendar.DAY_OF_MONTH);

                if (sDay == day && sMonth == month && sYear == year) {
                    int nowTime = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
                    int startTime = startHour * 60 + startMinute;
                    int endTime = endHour * 60 + endMinute;
                    // Both ends are inclusive at minute precision. A 9:00–10:00 window still
                    // matches at 10:00:59. A window whose end is before its start never matches.
                    applicable = startTime <= nowTime && endTime >= nowTime;
                }
            } else if (mode == MODE_REPEAT) {
                Calendar calendar = clock.getCalendar();
                int nowTime = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
                // This local shadows the field day. DAY_OF_WEEK is 1 for Sunday through 7 for
                // Saturday.
                int day = calendar.get(Calendar.DAY_OF_WEEK);
                // Tuesday gives DAY_OF_WEEK 3, so the shift is 2, which tests the TUESDAY bit 0x4.
                if (((dayOfWeek >> (day - 1)) & 0x1) != 0) {
                    int startTime = startHour * 60 + startMinute;
                    int endTime = endHour * 60 + endMinute;
                    applicable = startTime <= nowTime && endTime >= nowTime;
                }
            }
        }

        return applicable;
    }

    public int getColor() {
        // Indexes 1 to 9 map to COLOR_1..COLOR_9. Anything else, including 0, yields COLOR_2.
        return color == 1 ? COLOR_1 :
                color == 2 ? COLOR_2 :
                        color == 3 ? COLOR_3 :
                                color == 4 ? COLOR_4 :
                                        color == 5 ? COLOR_5 : color == 6 ? COLOR_6 :
                                                color == 7 ? COLOR_7 :
                                                        color == 8 ? COLOR_8 :
                                                                color == 9 ? COLOR_9 : COLOR_2;
    }

    /**
     * Same mapping as the instance getColor, for an index the caller already has.
     */
    public static int getColor(int color) {
        return color == 1 ? COLOR_1 :
                color == 2 ? COLOR_2 :
                        color == 3 ? COLOR_3 :
                                color == 4 ? COLOR_4 :
                                        color == 5 ? COLOR_5 : color == 6 ? COLOR_6 :
                                                color == 7 ? COLOR_7 :
                                                        color == 8 ? COLOR_8 :
                                                                color == 9 ? COLOR_9 : COLOR_2;
    }

    /**
     * Overloads rather than overrides Object.equals, so it is picked only when the argument's
     * static type is Schedule. scheduleSeq is not compared. A null argument throws
     * NullPointerException.
     */
    public boolean equals(Schedule schedule) {
        return childSeq == schedule.childSeq &&
                TextUtils.equals(name, schedule.name) &&
                mode == schedule.mode &&
                year == schedule.year &&
                month == schedule.month &&
                day == schedule.day &&
                startHour == schedule.startHour &&
                startMinute == schedule.startMinute &&
                endHour == schedule.endHour &&
                endMinute == schedule.endMinute &&
                dayOfWeek == schedule.dayOfWeek &&
                color == schedule.color &&
                useStatus == schedule.useStatus &&
                notificationType == schedule.notificationType &&
                TextUtils.equals(memo, schedule.memo);
    }

    /**
     * Orders by dated start only, ignoring mode, dayOfWeek and end time. Fields are set one by one
     * on a lenient calendar, and getTimeInMillis normalizes them. Two schedules with the same
     * start minute compare as 0.
     */
    public static int compare(Schedule schedule1, Schedule schedule2) {
        Calendar start1 = ServerClock.getInstance().getTime().getCalendar();
        start1.set(Calendar.YEAR, schedule1.year);
        start1.set(Calendar.MONTH, schedule1.month - 1);
        start1.set(Calendar.DAY_OF_MONTH, schedule1.day);
        start1.set(Calendar.HOUR_OF_DAY, schedule1.startHour);
        start1.set(Calendar.MINUTE, schedule1.startMinute);
        start1.set(Calendar.SECOND, 0);
        start1.set(Calendar.MILLISECOND, 0);
        Calendar start2 = ServerClock.getInstance().getTime().getCalendar();
        start2.set(Calendar.YEAR, schedule2.year);
        start2.set(Calendar.MONTH, schedule2.month - 1);
        start2.set(Calendar.DAY_OF_MONTH, schedule2.day);
        start2.set(Calendar.HOUR_OF_DAY, schedule2.startHour);
        start2.set(Calendar.MINUTE, schedule2.startMinute);
        start2.set(Calendar.SECOND, 0);
        start2.set(Calendar.MILLISECOND, 0);
        if (start1.getTimeInMillis() < start2.getTimeInMillis()) {
            return -1;
        } else if (start1.getTimeInMillis() != start2.getTimeInMillis()) {
            return 1;
        } else {
            return 0;
        }
    }

    public static Comparator<Schedule> getComparator() {
        // Returns a new stateless comparator on each call, which delegates to the static compare.
        return new Comparator<Schedule>() {
            @Override
            public int compare(Schedule schedule1, Schedule schedule2) {
                return Schedule.compare(schedule1, schedule2);
            }
        };
    }

    public long getEndTimestamp(ClockInfo clock) {
        // Keeps the clock's current date and sets only the end time, so year/month/day are ignored
        // even in date mode.
        Calendar calendar = clock.getCalendar();
        calendar.set(Calendar.HOUR_OF_DAY, endHour);
        calendar.set(Calendar.MINUTE, endMinute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public long getNextStartTime(ClockInfo clock) {
        long nowTimestamp = clock.getCalendar().getTimeInMillis();
        // A dated schedule returns its start only when that start is strictly after now; otherwise
        // control falls through to Long.MAX_VALUE.
        if (mode == MODE_DATE) {
            Calendar calendar = clock.getCalendar();
            calendar.set(year, month - 1, day, startHour, startMinute, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            if (calendar.getTimeInMillis() > nowTimestamp) {
                return calendar.getTimeInMillis();
            }
        } else if (mode == MODE_REPEAT) {
            Calendar calendar = clock.getCalendar();
            // Pins the calendar to the same instant as nowTimestamp, so day and the later offsets
            // share one now.
            calendar.setTimeInMillis(nowTimestamp);
            int day = calendar.get(Calendar.DAY_OF_WEEK);
            for (int i = 0; i <= 7; i++) {
                // Turns offset i into a bit index. For example, when today is Wednesday
                // (DAY_OF_WEEK 4) and only MONDAY is set, i=5 gives (4+5-1)%7=1, a start five days
                // later.
                int dow = (day + i - 1) % 7;
                if (((dayOfWeek >> dow) & 0x1) != 0) {
                    // Resets the calendar on every hit, because the add and set calls below change
                    // it in place.
                    calendar.setTimeInMillis(nowTimestamp);
                    calendar.add(Calendar.DAY_OF_MONTH, i);
                    calendar.set(Calendar.HOUR_OF_DAY, startHour);
                    calendar.set(Calendar.MINUTE, startMinute);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    // A start today that has already passed is skipped; offset 7 retries that
                    // weekday seven days on.
                    if (calendar.getTimeInMillis() > nowTimestamp) {
                        return calendar.getTimeInMillis();
                    }
                }
            }
        }

        // Signals no upcoming start, for example when dayOfWeek is 0 or the date has passed; it
        // sorts after any real time.
        return Long.MAX_VALUE;
    }

    @Override
    public String toString() {
        // Covers only name, date and times; mode, dayOfWeek, color, useStatus and memo are left
        // out.
        return "name: " + name +
                " year: " + year +
                " month: " + month +
                " day: " + day +
                " startHour: " + startHour +
                " startMinute: " + startMinute +
                " endHour: " + endHour +
                " endMinute: " + endMinute;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor field for field: two longs, a string,
        // twelve ints, then a string.
        dest.writeLong(scheduleSeq);
        dest.writeLong(childSeq);
        dest.writeString(name);
        dest.writeInt(mode);
        dest.writeInt(year);
        dest.writeInt(month);
        dest.writeInt(day);
        dest.writeInt(startHour);
        dest.writeInt(startMinute);
        dest.writeInt(endHour);
        dest.writeInt(endMinute);
        dest.writeInt(dayOfWeek);
        dest.writeInt(color);
        dest.writeInt(useStatus);
        dest.writeInt(notificationType);
        dest.writeString(memo);
    }
}
