/*
 * Describes an event with a title, location, description, begin time and end time. All five are
 * kept as plain strings with no parsing or range check, so an end time before the begin time is
 * stored as given. As a Parcelable QRType, it writes the fields in a fixed order that the Parcel
 * constructor reads back, and CREATOR rebuilds instances and allocates arrays.
 */
package com.teltevo.qr.scanner.model.type;

import android.os.Parcel;
import android.os.Parcelable;

public class QREvent extends QRType implements Parcelable {
    private String title;
    private String location;
    private String description;
    /**
     * The times are strings in whatever format the caller supplies; nothing here compares or
     * converts them.
     */
    private String beginTime;
    private String endTime;

    public QREvent() {
    }

    public QREvent(String title, String location, String description, String beginTime, String endTime) {
        this.title = title;
        this.location = location;
        this.description = description;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    public String getTitle() {
        return title;
    }

    public QREvent setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getLocation() {
        return location;
    }

    public QREvent setLocation(String location) {
        this.location = location;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public QREvent setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public QREvent setBeginTime(String beginTime) {
        this.beginTime = beginTime;
        return this;
    }

    public String getEndTime() {
        return endTime;
    }

    public QREvent setEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }


    /**
     * Makes five reads in write order: title, location, description, beginTime, endTime. A new
     * field must be added at the same position on both sides, or every later value shifts.
     */
    protected QREvent(Parcel in) {
        title = in.readString();
        location = in.readString();
        description = in.readString();
        beginTime = in.readString();
        endTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(location);
        dest.writeString(description);
        dest.writeString(beginTime);
        dest.writeString(endTime);
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, with no file descriptors.
        return 0;
    }

    /**
     * Android requires this public static CREATOR field to unmarshal QREvent objects; newArray
     * returns an array of nulls of the given size.
     */
    public static final Creator<QREvent> CREATOR = new Creator<QREvent>() {
        @Override
        public QREvent createFromParcel(Parcel in) {
            return new QREvent(in);
        }

        @Override
        public QREvent[] newArray(int size) {
            return new QREvent[size];
        }
    };
}
