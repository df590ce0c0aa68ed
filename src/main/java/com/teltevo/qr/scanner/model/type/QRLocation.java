/*
 * Holds a latitude and a longitude as strings rather than numbers, so no range or format check
 * happens here; a latitude of "91" is kept unchanged. The pair is written to a Parcel latitude
 * first and read back in that order by the protected constructor, which CREATOR calls.
 */
package com.teltevo.qr.scanner.model.type;

import android.os.Parcel;
import android.os.Parcelable;

public class QRLocation extends QRType implements Parcelable {
    private String latitude;
    private String longitude;

    public QRLocation() {
    }

    public QRLocation(String latitude, String longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public QRLocation setLatitude(String latitude) {
        this.latitude = latitude;
        return this;
    }

    public String getLongitude() {
        return longitude;
    }

    public QRLocation setLongitude(String longitude) {
        this.longitude = longitude;
        return this;
    }

    /**
     * Latitude is read first to match writeToParcel; reversing either side would silently swap the
     * coordinates.
     */
    protected QRLocation(Parcel in) {
        latitude = in.readString();
        longitude = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(latitude);
        dest.writeString(longitude);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR when recreating QRLocation objects from a
     * parcel.
     */
    public static final Creator<QRLocation> CREATOR = new Creator<QRLocation>() {
        @Override
        public QRLocation createFromParcel(Parcel in) {
            return new QRLocation(in);
        }

        @Override
        public QRLocation[] newArray(int size) {
            return new QRLocation[size];
        }
    };
}
