package com.skt.thug.app.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.skt.thug.app.volley.parameter.model.Schedule;

import java.util.ArrayList;

/**
 * One calendar day with its schedules; month is 1-based. A day of 0 marks a padding cell of the
 * month grid.
 */
public class ScheduleDay implements Parcelable {
    public int year = 0;
    public int month = 0;
    public int day = 0;
    public ArrayList<Schedule> schedules = new ArrayList<>();

    public ScheduleDay() {
    }

    /**
     * Read order must match writeToParcel.
     */
    protected ScheduleDay(Parcel in) {
        year = in.readInt();
        month = in.readInt();
        day = in.readInt();
        in.readTypedList(schedules, Schedule.CREATOR);
    }

    public static final Creator<ScheduleDay> CREATOR = new Creator<ScheduleDay>() {
        @Override
        public ScheduleDay createFromParcel(Parcel in) {
            return new ScheduleDay(in);
        }

        @Override
        public ScheduleDay[] newArray(int size) {
            return new ScheduleDay[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(year);
        dest.writeInt(month);
        dest.writeInt(day);
        dest.writeTypedList(schedules);
    }
}
