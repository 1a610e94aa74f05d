package com.skt.thug.app.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One Sunday-to-Saturday week: its first and last day, months 1-based.
 */
public class ScheduleWeek implements Parcelable {
    public int startYear = 0;
    public int startMonth = 0;
    public int startDay = 0;
    public int endYear = 0;
    public int endMonth = 0;
    public int endDay = 0;

    public ScheduleWeek() {
    }

    /**
     * Read order must match writeToParcel.
     */
    protected ScheduleWeek(Parcel in) {
        startYear = in.readInt();
        startMonth = in.readInt();
        startDay = in.readInt();
        endYear = in.readInt();
        endMonth = in.readInt();
        endDay = in.readInt();
    }

    public static final Creator<ScheduleWeek> CREATOR = new Creator<ScheduleWeek>() {
        @Override
        public ScheduleWeek createFromParcel(Parcel in) {
            return new ScheduleWeek(in);
        }

        @Override
        public ScheduleWeek[] newArray(int size) {
            return new ScheduleWeek[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(startYear);
        dest.writeInt(startMonth);
        dest.writeInt(startDay);
        dest.writeInt(endYear);
        dest.writeInt(endMonth);
        dest.writeInt(endDay);
    }
}
