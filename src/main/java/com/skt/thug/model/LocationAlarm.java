/*
 * Holds a repeating alarm tied to an address with string latitude and longitude, and to a child
 * and a guardian by sequence numbers. Its weekly schedule is a Sunday-to-Saturday bit mask in
 * dayOfWeek plus a minute-of-day in alarmTime. calcuateNextAlarmTimestamp turns these into the
 * next firing instant after a given time, and refreshNextAlarmTimestamp stores that result in
 * nextAlarmTimestamp. The remaining fields are stored and returned unchanged.
 */
package com.skt.thug.model;

import java.io.Serializable;
import java.util.Calendar;

public class LocationAlarm implements Serializable {
    public static class Column {
        public static String ADDRESS = "ADDRESS";
        public static String ALARM_SEQ = "ALARM_SEQ";
        public static String ALARM_TIME = "ALARM_TIME";
        public static String CHILD_SEQ = "CHILD_SEQ";
        public static String DAY_OF_WEEK = "DAY_OF_WEEK";
        public static String EXPIRE_TIMESTAMP = "EXPIRE_TIMESTAMP";
        public static String GUARDIAN_SEQ = "GUARDIAN_SEQ";
        public static String LAST_RESPONSE_SEQ = "LAST_RESPONSE_SEQ";
        public static String LATITUDE = "LATITUDE";
        public static String LONGITUDE = "LONGITUDE";
        public static String NAME = "NAME";
        public static String NEXT_ALARM_TIMESTAMP = "NEXT_ALARM_TIMESTAMP";
        public static String RESPONSE_SEQ = "RESPONSE_SEQ";
        public static String RESPONSE_STATUS = "RESPONSE_STATUS";
    }

    /*
    dayOfWeek 비트
    일 1
    월 2
    화 4
    수 8
    목 16
    금 32
    토 64
    */
    private String address;
    private int alarmSeq;
    /**
     * Example: 450 is hour 7, minute 30.
     */
    private int alarmTime; // hour * 60 + minutes
    private int childSeq;
    /**
     * Example: Monday and Friday only is 2 | 32 = 34. The calculation never reads bits above 6,
     * and 0 means no day.
     */
    private int dayOfWeek;
    private long expireTimestamp;
    private int guardianSeq;
    private int lastResponseSeq;
    private String latitude;
    private String longitude;
    private String name;
    private long nextAlarmTimestamp;
    private long receiveTimestamp;
    private int responseSeq;
    private int responseStatus;

    /**
     * Checks today and the next seven days in order, so today's weekday is checked again one week
     * later. Returns the first day whose bit is set in dayOfWeek and whose alarmTime is strictly
     * after fromTimestamp. Uses the default time zone from Calendar.getInstance().
     */
    public long calcuateNextAlarmTimestamp(long fromTimestamp) {
        // One Calendar is reused. It first yields the starting weekday, then is reset to
        // fromTimestamp before each candidate day so that earlier adjustments do not accumulate.
        final Calendar fromCal = Calendar.getInstance();
        fromCal.setTimeInMillis(fromTimestamp);
        int firstDayOfWeek = fromCal.get(Calendar.DAY_OF_WEEK);

        // Example with dayOfWeek 34 and alarmTime 450, starting from a Wednesday at 10:00. i = 0
        // gives index 3 (Wednesday, bit 8, unset), i = 1 gives index 4 (Thursday, unset), and i =
        // 2 gives index 5 (Friday, bit 32, set), so Friday 07:30 is returned.
        for (int i = 0; i <= 7; i++) {
            // firstDayOfWeek : 1(일요일) ~ 7(토요일)
            final int dayIndex = (firstDayOfWeek + i - 1) % 7;
            // The index maps Calendar's 1-based weekday onto bit positions 0 to 6 with a wrap.
            // From Saturday (7), i = 1 gives (7 + 1 - 1) % 7 = 0, which is Sunday's bit.
            if (((this.dayOfWeek >> dayIndex) & 1) != 0) {
                fromCal.setTimeInMillis(fromTimestamp);
                // Days are added before the clock is set, so Calendar carries the date across
                // month and year boundaries.
                fromCal.add(Calendar.DATE, i);
                fromCal.set(Calendar.HOUR_OF_DAY, alarmTime / 60);
                fromCal.set(Calendar.MINUTE, alarmTime % 60);
                fromCal.set(Calendar.SECOND, 0);
                fromCal.set(Calendar.MILLISECOND, 0);

                // Only a strictly later time is returned. If fromTimestamp falls exactly on
                // today's alarm time, today is skipped and the next set day, or the same weekday a
                // week later, is returned instead.
                if (fromTimestamp < fromCal.getTimeInMillis()) {
                    return fromCal.getTimeInMillis();
                }
            }
        }

        // Returned when no bit 0 to 6 is set.
        return Long.MAX_VALUE;
    }

    public String getAddress() {
        return address;
    }

    public int getAlarmSeq() {
        return alarmSeq;
    }

    public int getAlarmTime() {
        return alarmTime;
    }

    public int getChildSeq() {
        return childSeq;
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public int getGuardianSeq() {
        return guardianSeq;
    }

    public int getLastResponseSeq() {
        return lastResponseSeq;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public long getNextAlarmTimestamp() {
        return nextAlarmTimestamp;
    }

    public long getReceiveTimestamp() {
        return receiveTimestamp;
    }

    public int getResponseSeq() {
        return responseSeq;
    }

    public int getResponseStatus() {
        return responseStatus;
    }

    /**
     * Overwrites nextAlarmTimestamp on every call, including with Long.MAX_VALUE when no weekday
     * bit is set. expireTimestamp is not consulted.
     */
    public void refreshNextAlarmTimestamp(long fromTimestamp) {
        this.nextAlarmTimestamp = calcuateNextAlarmTimestamp(fromTimestamp);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAlarmSeq(int alarmSeq) {
        this.alarmSeq = alarmSeq;
    }

    public void setAlarmTime(int alarmTime) {
        this.alarmTime = alarmTime;
    }

    public void setChildSeq(int childSeq) {
        this.childSeq = childSeq;
    }

    public void setDayOfWeek(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public void setExpireTimestamp(long expireTimestamp) {
        this.expireTimestamp = expireTimestamp;
    }

    public void setGuardianSeq(int guardianSeq) {
        this.guardianSeq = guardianSeq;
    }

    public void setLastResponseSeq(int lastResponseSeq) {
        this.lastResponseSeq = lastResponseSeq;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNextAlarmTimestamp(long nextAlarmTimestamp) {
        this.nextAlarmTimestamp = nextAlarmTimestamp;
    }

    public void setReceiveTimestamp(long receiveTimestamp) {
        this.receiveTimestamp = receiveTimestamp;
    }

    public void setResponseSeq(int responseSeq) {
        this.responseSeq = responseSeq;
    }

    public void setResponseStatus(int responseStatus) {
        this.responseStatus = responseStatus;
    }
}
