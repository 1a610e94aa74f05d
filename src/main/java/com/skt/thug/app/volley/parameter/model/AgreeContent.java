/*
 * Carries one terms text with its creation time and lets Android pass it between components
 * through a Parcel, reading and writing the four fields in one fixed order.
 */
package com.skt.thug.app.volley.parameter.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AgreeContent implements Parcelable {
    public long createDttm; // 이용약관생성일자 Long
    public String messageContent; // 이용약관내용
    public String messageId; // 이용약관ID
    public String messageTitle; // 이용약관제목

    /**
     * Starts fields at zero or empty strings, so a fresh object has no null strings.
     */
    public AgreeContent() {
        super();
        this.createDttm = 0;
        this.messageContent = "";
        this.messageId = "";
        this.messageTitle = "";
    }

    /**
     * Must read in the same order writeToParcel writes: long, then content, id, title; reordering
     * either side scrambles the fields.
     */
    protected AgreeContent(Parcel in) {
        createDttm = in.readLong();
        messageContent = in.readString();
        messageId = in.readString();
        messageTitle = in.readString();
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
        dest.writeLong(createDttm);
        dest.writeString(messageContent);
        dest.writeString(messageId);
        dest.writeString(messageTitle);
    }
}
