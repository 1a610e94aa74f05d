/*
 * Serializable weekly lock entry stored through private fields with getters and setters. equals
 * decides whether two entries count as the same lock. Column holds the column-name strings, and
 * each one matches a field.
 */
package com.skt.thug.app.retroit.model;

import java.io.Serializable;

public class ScheduleLock implements Serializable {

    private long childSeq;
    private int scheduleSeq;
    private int owner;
    private int dayOfWeek;
    private int startTime;
    private int endTime;
    private String name;
    /**
     * Starts at 1 rather than 0, so a newly built entry already holds a non-zero status.
     */
    private int useStatus = 1;

    /**
     * childSeq, owner, dayOfWeek, startTime, endTime 이 모두 같으면 같은 잠금으로 봅니다.
     * */
    @Override
    public boolean equals(Object obj) {
        // The identity shortcut also makes comparing an object with itself true without reading
        // fields.
        if(this == obj) return true;

        // Compares exact classes, so a subclass instance never equals a ScheduleLock even when its
        // fields match. Null gives false instead of throwing.
        if(obj == null || getClass() != obj.getClass()) return false;

        ScheduleLock scheduleLock = (ScheduleLock)obj;
        // scheduleSeq, name and useStatus play no part, so two entries that differ only in those
        // count as equal.
        return (this.childSeq == scheduleLock.childSeq) &&
                (this.owner == scheduleLock.owner) &&
                (this.dayOfWeek == scheduleLock.dayOfWeek) &&
                (this.startTime == scheduleLock.startTime) &&
                (this.endTime == scheduleLock.endTime);
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public int getEndTime() {
        return endTime;
    }

    public int getScheduleSeq() {
        return scheduleSeq;
    }

    public int getStartTime() {
        return startTime;
    }

    public long getChildSeq() {
        return childSeq;
    }

    public int getOwner() {
        return owner;
    }

    public void setDayOfWeek(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setScheduleSeq(int scheduleSeq) {
        this.scheduleSeq = scheduleSeq;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setChildSeq(long childSeq) {
        this.childSeq = childSeq;
    }

    public void setOwner(int owner) {
        this.owner = owner;
    }

    public int getUseStatus() {
        return useStatus;
    }

    public void setUseStatus(int useStatus) {
        this.useStatus = useStatus;
    }

    /**
     * The string constants spell the column names in upper case, one per field, SCHEDULE_SEQ
     * through USE_STATUS.
     */
    public static class Column {
        //컬럼명
        public static String SCHEDULE_SEQ = "SCHEDULE_SEQ";
        public static String CHILD_SEQ = "CHILD_SEQ";
        public static String OWNER = "OWNER";
        public static String DAY_OF_WEEK = "DAY_OF_WEEK";
        public static String START_TIME = "START_TIME";
        public static String END_TIME = "END_TIME";
        public static String NAME = "NAME";
        public static String USE_STATUS = "USE_STATUS";
    }
}
