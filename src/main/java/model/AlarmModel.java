package model;

import java.io.Serializable;

/**
 * One of the guardian's to-and-from-school alarms as the app holds it in memory
 * (state.AppState.schoolNotifications): alarmTime is minutes of the day, dayOfWeek the day bits
 * (Sunday 1 … Saturday 64), as in com.skt.thug.model.LocationAlarm.
 */
public class AlarmModel implements Serializable {
    private final int alarmSeq;
    private final long childSeq;
    private final String name;
    private final String latitude;
    private final String longitude;
    private final int alarmTime;
    private final int dayOfWeek;

    public AlarmModel(int alarmSeq, long childSeq, String name, String latitude, String longitude, int alarmTime, int dayOfWeek) {
        this.alarmSeq = alarmSeq;
        this.childSeq = childSeq;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.alarmTime = alarmTime;
        this.dayOfWeek = dayOfWeek;
    }

    public int getAlarmSeq() {
        return alarmSeq;
    }

    public long getChildSeq() {
        return childSeq;
    }

    public String getName() {
        return name;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public int getAlarmTime() {
        return alarmTime;
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }
}
