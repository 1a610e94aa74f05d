/*
 * Carries a year and month between Android components through a Parcel. writeToParcel writes year
 * then month, and the Parcel constructor reads them back in that same order, so both methods must
 * change together when a field is added.
 */
package com.skt.thug.app.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ScheduleMonth implements Parcelable {
    public int year = 0;
    public int month = 0;

    public ScheduleMonth() {
    }

    protected ScheduleMonth(Parcel in) {
        year = in.readInt();
        month = in.readInt();
    }

    public static final Creator<ScheduleMonth> CREATOR = new Creator<ScheduleMonth>() {
        @Override
        public ScheduleMonth createFromParcel(Parcel in) {
            return new ScheduleMonth(in);
        }

        @Override
        public ScheduleMonth[] newArray(int size) {
            return new ScheduleMonth[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(year);
        dest.writeInt(month);
    }
}
