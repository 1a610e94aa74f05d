/*
 * Serializable record of one lock schedule: child and schedule sequence numbers, owner, weekday
 * mask, a use status and start and end times as plain ints. Column gives the string key for each
 * field.
 */
package com.skt.thug.app.volley.parameter.model;

import java.io.Serializable;

public class ScheduleLock implements Serializable
{
    /**
     * Upper-case string keys, one per field of ScheduleLock.
     */
    public static class Column
    {
        public static String CHILD_SEQ = "CHILD_SEQ";
        public static String NAME = "NAME";
        public static String OWNER = "OWNER";
        public static String SCHEDULE_SEQ = "SCHEDULE_SEQ";
        public static String DAY_OF_WEEK = "DAY_OF_WEEK";
        public static String USE_STATUS = "USE_STATUS";
        public static String START_TIME = "START_TIME";
        public static String END_TIME = "END_TIME";
    }

    private long childSeq;
    private String name;
    private int owner;
    private int scheduleSeq;
    private int dayOfWeek;
    /**
     * Starts at 1 rather than 0, so a newly built lock has its use status set until setUseStatus
     * changes it.
     */
    private int useStatus = 1;
    private int startTime;
    private int endTime;


    public long getChildSeq()
    {
        return childSeq;
    }

    public void setChildSeq( long childSeq )
    {
        this.childSeq = childSeq;
    }

    public String getName()
    {
        return name;
    }

    public void setName( String name )
    {
        this.name = name;
    }

    public int getOwner()
    {
        return owner;
    }

    public void setOwner( int owner )
    {
        this.owner = owner;
    }

    public int getScheduleSeq()
    {
        return scheduleSeq;
    }

    public void setScheduleSeq( int scheduleSeq )
    {
        this.scheduleSeq = scheduleSeq;
    }

    public int getDayOfWeek()
    {
        return dayOfWeek;
    }

    public void setDayOfWeek( int dayOfWeek )
    {
        this.dayOfWeek = dayOfWeek;
    }

    public int getUseStatus()
    {
        return useStatus;
    }

    public void setUseStatus( int useStatus )
    {
        this.useStatus = useStatus;
    }

    public int getStartTime()
    {
        return startTime;
    }

    public void setStartTime( int startTime )
    {
        this.startTime = startTime;
    }

    public int getEndTime()
    {
        return endTime;
    }

    public void setEndTime( int endTime )
    {
        this.endTime = endTime;
    }

    /**
     * Requires the exact same class, then compares childSeq, owner, dayOfWeek, startTime and
     * endTime. name, scheduleSeq and useStatus play no part, so two locks that differ only there
     * are equal.
     */
    @Override
    public boolean equals( final Object o )
    {
        if( this == o )
        {
            return true;
        }

        if( o == null || getClass() != o.getClass() )
        {
            return false;
        }

        final ScheduleLock that = (ScheduleLock) o;

        if( childSeq != that.childSeq )
        {
            return false;
        }
        if( owner != that.owner )
        {
            return false;
        }
        if( dayOfWeek != that.dayOfWeek )
        {
            return false;
        }
        if( startTime != that.startTime )
        {
            return false;
        }
        if( endTime != that.endTime )
        {
            return false;
        }

        return true;
    }
}
