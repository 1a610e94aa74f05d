/*
 * Holds one schedule entry that is either dated or repeats weekly, and answers time questions
 * about it. isApplicable, isTodaySchedule, getNextStartTime and the millis getters read the
 * current moment from a supplied ClockInfo calendar. compare and the Calendar getters read it from
 * ServerClock instead. The parcel constructor and writeToParcel must keep the same field order.
 * useStatus carries lock, notification and location bits; only the lock bit gates isApplicable and
 * isTodaySchedule.
 */
package com.skt.thug.app.volley.parameter.model;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.skt.thug.app.monitor.ServerClock;

import java.util.Calendar;
import java.util.Comparator;
import java.util.Locale;

import me.dorvenia.tengine.model.ClockInfo;

public class Schedule implements Parcelable
{
    /**
     * Values for mode: MODE_DATE matches one calendar day and MODE_REPEAT matches weekdays picked
     * in dayOfWeek.
     */
    public static final int MODE_DATE = 0;
    public static final int MODE_REPEAT = 1;

    /**
     * Weekday bits equal 1 << (Calendar.DAY_OF_WEEK - 1), so Calendar.WEDNESDAY (4) maps to bit 8;
     * dayOfWeek ORs them, e.g. MONDAY|FRIDAY = 34.
     */
    public static final int SUNDAY = 1;
    public static final int MONDAY = 2;
    public static final int TUESDAY = 4;
    public static final int WEDNESDAY = 8;
    public static final int THURSDAY = 16;
    public static final int FRIDAY = 32;
    public static final int SATURDAY = 64;

    /**
     * Bits of useStatus; useStatus 3 means lock and notification are on and location is off.
     */
    public static final int LOCK_MASK = 0x01;
    public static final int NOTIFICATION_MASK = 0x02;
    public static final int LOCATION_MASK = 0x04;

    public static final int NOTIFICATION_TYPE_START_TIME = 0;
    public static final int NOTIFICATION_TYPE_HOUR_AGO = 1;
    public static final int NOTIFICATION_TYPE_THIS_MORNING = 2;
    public static final int NOTIFICATION_TYPE_PREVIOUS_DAY = 3;

    /**
     * Palette returned by getColor for indexes 1 to 9 in order.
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


    public long scheduleSeq;
    public long childSeq;
    public String name;
    public int mode;
    public int year;
    /**
     * One-based month (1 = January); every Calendar call below subtracts or adds 1 to convert.
     */
    public int month;
    public int day;
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;
    /**
     * Bitmask of the weekday constants above; only read in MODE_REPEAT.
     */
    public int dayOfWeek;
    public int color;
    public int useStatus;
    public int notificationType;
    public String memo;


    /**
     * A default instance has every field zero or empty, so it is MODE_DATE with no date set
     * (isDateSet is false), all useStatus bits off, and notificationType
     * NOTIFICATION_TYPE_HOUR_AGO.
     */
    public Schedule()
    {
        scheduleSeq = 0;
        childSeq = 0;
        name = "";
        mode = 0;
        year = 0;
        month = 0;
        day = 0;
        startHour = 0;
        startMinute = 0;
        endHour = 0;
        endMinute = 0;
        dayOfWeek = 0;
        color =  COLOR_2;
        useStatus = 0;
        notificationType = NOTIFICATION_TYPE_HOUR_AGO;
        memo = "";
    }

    /**
     * Field-by-field copy of every member; the String fields point at the same immutable objects.
     */
    public Schedule(Schedule schedule)
    {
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
     * Reads fields in exactly the order writeToParcel writes them; reordering or adding a field on
     * one side only shifts every later value.
     */
    protected Schedule(Parcel in)
    {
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

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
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

    /**
     * Required by Parcelable for rebuilding instances from a Parcel; it delegates to the Parcel
     * constructor.
     */
    public static final Creator<Schedule> CREATOR = new Creator<Schedule>()
    {
        @Override
        public Schedule createFromParcel(Parcel in)
        {
            return new Schedule(in);
        }

        @Override
        public Schedule[] newArray(int size)
        {
            return new Schedule[size];
        }
    };

    @Override
    public String toString()
    {
        return "name: " + name + " year: " + year + " month: " + month + " day: " + day + " startHour: " + startHour + " startMinute: " + startMinute + " endHour: " + endHour + " endMinute: " + endMinute;
    }

    /**
     * Minutes since midnight, e.g. 09:30 gives 570; getEndTime works the same way for the end
     * fields.
     */
    public int getStartTime()
    {
        return startHour * 60 + startMinute;
    }

    public int getEndTime()
    {
        return endHour * 60 + endMinute;
    }

    public String getStringTimeString()
    {
        return String.format(Locale.getDefault(), "%02d:%02d", startHour, startMinute);
    }

    public String getEndTimeString()
    {
        return String.format(Locale.getDefault(), "%02d:%02d", endHour, endMinute);
    }

    /**
     * Keeps the date of the clockInfo calendar and swaps in startHour:startMinute with zero
     * seconds and millis, so the result is today's start regardless of the schedule's own date.
     */
    public long getStarTimeMillis( ClockInfo clockInfo )
    {
        Calendar calendar = clockInfo.getCalendar();
        calendar.set( Calendar.HOUR_OF_DAY, startHour );
        calendar.set( Calendar.MINUTE, startMinute );
        calendar.set( Calendar.SECOND, 0 );
        calendar.set( Calendar.MILLISECOND, 0 );

        return calendar.getTimeInMillis();
    }

    public long getEndTimestamp( ClockInfo clockInfo )
    {
        Calendar calendar = clockInfo.getCalendar();
        calendar.set( Calendar.HOUR_OF_DAY, endHour );
        calendar.set( Calendar.MINUTE, endMinute );
        calendar.set( Calendar.SECOND, 0 );
        calendar.set( Calendar.MILLISECOND, 0 );

        return calendar.getTimeInMillis();
    }

    /**
     * Checks whether the clock moment falls in this schedule's window. The window is half-open:
     * for 09:00 to 10:00, 09:00 matches and 10:00 does not. With the lock bit off, or a mode other
     * than MODE_DATE or MODE_REPEAT, the result is false.
     */
    public boolean isApplicable( ClockInfo clockInfo )
    {
        if( (useStatus & LOCK_MASK) != LOCK_MASK )
        {
            return false;
        }

        if( mode == MODE_DATE )
        {
            Calendar calendar = clockInfo.getCalendar();

            int currentYear = calendar.get( Calendar.YEAR );
            int currentMonth = calendar.get( Calendar.MONTH ) + 1;
            int currentDay = calendar.get( Calendar.DAY_OF_MONTH );

            // Calendar.MONTH is zero-based, so currentMonth adds 1 to compare with the one-based
            // month field.
            if( currentDay == day && currentMonth == month && currentYear == year )
            {
                int current = calendar.get( Calendar.HOUR_OF_DAY ) * 60 + calendar.get( Calendar.MINUTE );
                int start = startHour * 60 + startMinute;
                int end = endHour * 60 + endMinute;

                if( current >= start && current < end )
                {
                    return true;
                }
            }
        }
        else if( mode == MODE_REPEAT )
        {
            Calendar calendar = clockInfo.getCalendar();

            int current = calendar.get( Calendar.HOUR_OF_DAY ) * 60 + calendar.get( Calendar.MINUTE );

            int currentDayOfWeek = calendar.get( Calendar.DAY_OF_WEEK );
            // Calendar.DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so Thursday (5) gives 1 << 4
            // = 16, the THURSDAY bit.
            int bitFlag = 1 << (currentDayOfWeek - 1);

            if( (dayOfWeek & bitFlag) == 0 )
            {
                return false;
            }

            int start = startHour * 60 + startMinute;
            int end = endHour * 60 + endMinute;

            if( current >= start && current < end )
            {
                return true;
            }
        }

        return false;
    }


    /**
     * Returns the epoch millis of the next start strictly after the clock moment. If nothing comes
     * later, such as a past date, an empty dayOfWeek or an unknown mode, it returns
     * Long.MAX_VALUE, which puts such schedules last when ordered by this value.
     */
    public long getNextStartTime( ClockInfo clockInfo )
    {
        long currentTimestamp = clockInfo.getCalendar().getTimeInMillis();

        if( mode == MODE_DATE )
        {
            Calendar calendar = clockInfo.getCalendar();

            // Replaces the whole date and time with the schedule's own; the month is converted to
            // Calendar's zero-based form.
            calendar.set( year, month - 1, day, startHour, startMinute, 0 );
            calendar.set( Calendar.MILLISECOND, 0 );

            if( calendar.getTimeInMillis() > currentTimestamp )
            {
                return calendar.getTimeInMillis();
            }
        }
        else if( mode == MODE_REPEAT )
        {
            Calendar calendar = clockInfo.getCalendar();
            calendar.setTimeInMillis( currentTimestamp );

            int day = calendar.get( Calendar.DAY_OF_WEEK );

            // Scans today and the next seven days. Today counts only if its start time is still
            // ahead.
            for( int i=0; i<=7; ++i )
            {
                // Offset i turns into a weekday bit index; e.g. today Friday (DAY_OF_WEEK 6) and i
                // = 3 give (6+3-1)%7 = 1, the MONDAY bit.
                int index = (day + i - 1) % 7;

                if( ((dayOfWeek >> index) & 1) != 0 )
                {
                    // Resets to the current moment before each day is added, so the offsets do not
                    // pile up across loop passes.
                    calendar.setTimeInMillis( currentTimestamp );
                    calendar.add( Calendar.DAY_OF_MONTH, i );

                    calendar.set( Calendar.HOUR_OF_DAY, startHour );
                    calendar.set( Calendar.MINUTE, startMinute );
                    calendar.set( Calendar.SECOND, 0 );
                    calendar.set( Calendar.MILLISECOND, 0 );

                    if( calendar.getTimeInMillis() > currentTimestamp )
                    {
                        return calendar.getTimeInMillis();
                    }
                }
            }
        }

        return Long.MAX_VALUE;
    }


    /**
     * Returns a fresh ScheduleComparator, which orders schedules through compare.
     */
    public static Comparator<Schedule> getComparator()
    {
        return new ScheduleComparator();
    }


    public static int compareByStartTime( Schedule s1, Schedule s2 )
    {
        return compare( s1, s2 );
    }


    /**
     * Orders by the absolute start date and time, using the year, month and day fields even for
     * repeat schedules. Both calendars start from the ServerClock time, and every field from year
     * down to millisecond is then overwritten, so only the calendar's zone and settings carry
     * over.
     */
    public static int compare( Schedule s1, Schedule s2 )
    {
        Calendar c1 = ServerClock.getInstance().getTime().getCalendar();
        c1.set( Calendar.YEAR, s1.year );
        c1.set( Calendar.MONTH, s1.month - 1 );
        c1.set( Calendar.DAY_OF_MONTH, s1.day );
        c1.set( Calendar.HOUR_OF_DAY, s1.startHour );
        c1.set( Calendar.MINUTE, s1.startMinute );
        c1.set( Calendar.SECOND, 0 );
        c1.set( Calendar.MILLISECOND, 0 );


        Calendar c2 = ServerClock.getInstance().getTime().getCalendar();
        c2.set( Calendar.YEAR, s2.year );
        c2.set( Calendar.MONTH, s2.month - 1 );
        c2.set( Calendar.DAY_OF_MONTH, s2.day );
        c2.set( Calendar.HOUR_OF_DAY, s2.startHour );
        c2.set( Calendar.MINUTE, s2.startMinute );
        c2.set( Calendar.SECOND, 0 );
        c2.set( Calendar.MILLISECOND, 0 );

        // Compares the longs directly rather than subtracting, which could overflow an int; equal
        // instants return 0.
        if( c1.getTimeInMillis() < c2.getTimeInMillis() )
        {
            return -1;
        }
        else if( c1.getTimeInMillis() == c2.getTimeInMillis() )
        {
            return 0;
        }
        else return 1;
    }


    /**
     * Builds the end instant on the schedule's own date, with zero seconds and millis;
     * getStartCalendar below does the same for the start time.
     */
    public Calendar getEndCalendar()
    {
        Calendar calendar = ServerClock.getInstance().getTime().getCalendar();
        calendar.set( year, month - 1, day, endHour, endMinute, 0 );
        calendar.set( Calendar.MILLISECOND, 0 );

        return calendar;
    }


    public Calendar getStartCalendar()
    {
        Calendar calendar = ServerClock.getInstance().getTime().getCalendar();
        calendar.set( year, month - 1, day, startHour, startMinute, 0 );
        calendar.set( Calendar.MILLISECOND, 0 );

        return calendar;
    }


    /**
     * Same lock and mode gate as isApplicable, but ignores the time of day: a dated schedule
     * matches on its day and a repeat schedule on any day whose weekday bit is set.
     */
    public boolean isTodaySchedule( ClockInfo clockInfo )
    {
        if( (useStatus & LOCK_MASK) != LOCK_MASK )
        {
            return false;
        }

        if( mode == MODE_DATE )
        {
            Calendar calendar = clockInfo.getCalendar();

            int currentYear = calendar.get( Calendar.YEAR );
            int currentMonth = calendar.get( Calendar.MONTH ) + 1;
            int currentDay = calendar.get( Calendar.DAY_OF_MONTH );

            if( currentDay == day && currentMonth == month && currentYear == year )
            {
                return true;
            }
        }
        else if( mode == MODE_REPEAT )
        {
            Calendar calendar = clockInfo.getCalendar();
            int daySETTING = calendar.get( Calendar.DAY_OF_WEEK );
            if( ( (dayOfWeek >> daySETTING-1) & 1) != 0 )
            {
                return true;
            }
        }

        return false;
    }


    public boolean isRepeatMode()
    {
        return mode == MODE_REPEAT;
    }

    public boolean isDateMode()
    {
        return mode == MODE_DATE;
    }

    /**
     * Compares only day, month and year of getStartCalendar with the ServerClock date, so the time
     * fields do not matter.
     */
    public boolean isDateToday()
    {
        Calendar now = ServerClock.getInstance().getTime().getCalendar();
        Calendar target = getStartCalendar();

        return target.get( Calendar.DATE ) == now.get( Calendar.DATE ) && target.get( Calendar.MONTH ) == now.get( Calendar.MONTH ) && target.get( Calendar.YEAR ) == now.get( Calendar.YEAR );
    }

    /**
     * True only when year, month and day are all positive; the default constructor leaves all
     * three at zero.
     */
    public boolean isDateSet()
    {
        return year > 0 && month > 0 && day > 0;
    }

    /**
     * Maps the stored index 1 to 9 to a palette colour; any other value, including 0 or a full
     * ARGB value, falls back to COLOR_2.
     */
    public int getColor()
    {
        if( color == 1 )
        {
            return COLOR_1;
        }
        else if( color == 2  )
        {
            return COLOR_2;
        }
        else if( color == 3  )
        {
            return COLOR_3;
        }
        else if( color == 4  )
        {
            return COLOR_4;
        }
        else if( color == 5  )
        {
            return COLOR_5;
        }
        else if( color == 6  )
        {
            return COLOR_6;
        }
        else if( color == 7  )
        {
            return COLOR_7;
        }
        else if( color == 8  )
        {
            return COLOR_8;
        }
        else if( color == 9  )
        {
            return COLOR_9;
        }
        else
        {
            return COLOR_2;
        }
    }

    /**
     * Same mapping as getColor() for an index passed in rather than stored.
     */
    public static int getColor( int color )
    {
        if( color == 1 )
        {
            return COLOR_1;
        }
        else if( color == 2  )
        {
            return COLOR_2;
        }
        else if( color == 3  )
        {
            return COLOR_3;
        }
        else if( color == 4  )
        {
            return COLOR_4;
        }
        else if( color == 5  )
        {
            return COLOR_5;
        }
        else if( color == 6  )
        {
            return COLOR_6;
        }
        else if( color == 7  )
        {
            return COLOR_7;
        }
        else if( color == 8  )
        {
            return COLOR_8;
        }
        else if( color == 9  )
        {
            return COLOR_9;
        }
        else
        {
            return COLOR_2;
        }
    }

    /**
     * Clears only the notification bit, e.g. useStatus 7 becomes 5; the enable and disable methods
     * below likewise touch one bit each.
     */
    public void disableNotification()
    {
        useStatus &= ~NOTIFICATION_MASK;
    }

    public void enableNotification()
    {
        useStatus |= NOTIFICATION_MASK;
    }

    public boolean isNotificationEnabled()
    {
        return (useStatus & NOTIFICATION_MASK) == NOTIFICATION_MASK;
    }

    public void disableLocation()
    {
        useStatus &= ~LOCATION_MASK;
    }

    public void enableLocation()
    {
        useStatus |= LOCATION_MASK;
    }

    public boolean isLocationEnabled()
    {
        return (useStatus & LOCATION_MASK) == LOCATION_MASK;
    }

    public void disableLock()
    {
        useStatus &= ~LOCK_MASK;
    }

    public void enableLock()
    {
        useStatus |= LOCK_MASK;
    }

    public boolean isLockEnabled()
    {
        return (useStatus & LOCK_MASK) == LOCK_MASK;
    }

    /**
     * Compares every field except scheduleSeq, with TextUtils.equals so null strings compare
     * safely. This overloads rather than overrides Object.equals, so collections and callers typed
     * as Object do not use it. A null argument throws NullPointerException on the first field
     * read.
     */
    public boolean equals( Schedule schedule )
    {
        if( childSeq != schedule.childSeq )
        {
            return false;
        }

        if( ! TextUtils.equals( name, schedule.name ) )
        {
            return false;
        }

        if( mode != schedule.mode )
        {
            return false;
        }

        if( year != schedule.year )
        {
            return false;
        }

        if( month != schedule.month )
        {
            return false;
        }

        if( day != schedule.day )
        {
            return false;
        }

        if( startHour != schedule.startHour )
        {
            return false;
        }

        if( startMinute != schedule.startMinute )
        {
            return false;
        }

        if( endHour != schedule.endHour )
        {
            return false;
        }

        if( endMinute != schedule.endMinute )
        {
            return false;
        }

        if( dayOfWeek != schedule.dayOfWeek )
        {
            return false;
        }

        if( color != schedule.color )
        {
            return false;
        }

        if( useStatus != schedule.useStatus )
        {
            return false;
        }

        if( notificationType != schedule.notificationType )
        {
            return false;
        }

        if( ! TextUtils.equals( memo, schedule.memo ) )
        {
            return false;
        }

        return true;

    }
}
