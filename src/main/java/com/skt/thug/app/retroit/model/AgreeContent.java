/*
 * Parcelable holder for one agreement text: a creation time and three strings. Android rebuilds it
 * through CREATOR, which calls the Parcel constructor.
 */
package com.skt.thug.app.retroit.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AgreeContent implements Parcelable {
    public long createDttm = 0;
    public String messageContent = "";
    public String messageId = "";
    public String messageTitle = "";

    /**
     * Reads the fields in the exact order writeToParcel writes them. Reordering either side shifts
     * every later value.
     */
    protected AgreeContent(Parcel in) {
        createDttm = in.readLong();
        messageContent = in.readString();
        messageId = in.readString();
        messageTitle = in.readString();
    }

    /**
     * Leaves the field defaults in place: 0 for createDttm and empty strings for the rest.
     */
    public AgreeContent() {
    }

    public static final Creator<AgreeContent> CREATOR = new Creator<AgreeContent>() {
        @Override
        public AgreeContent createFromParcel(Parcel in) {
            return new AgreeContent(in);
        }

        @Override
        public AgreeContent[] newArray(int size) {
            return new AgreeContent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (long, then three strings) is the contract with the Parcel constructor
        // above.
        dest.writeLong(createDttm);
        dest.writeString(messageContent);
        dest.writeString(messageId);
        dest.writeString(messageTitle);
    }
}
