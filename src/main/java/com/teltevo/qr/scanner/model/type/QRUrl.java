/*
 * Wraps one URL string as a Parcelable QRType. The string is stored without validation, written as
 * one parcel value, and rebuilt through CREATOR.
 */
package com.teltevo.qr.scanner.model.type;

import android.os.Parcel;
import android.os.Parcelable;

public class QRUrl extends QRType implements Parcelable {
    private String url;

    public QRUrl() {
    }

    public QRUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public QRUrl setUrl(String url) {
        this.url = url;
        return this;
    }


    /**
     * Reads the single string that writeToParcel writes.
     */
    protected QRUrl(Parcel in) {
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this CREATOR field to rebuild QRUrl objects and allocate arrays of them.
     */
    public static final Creator<QRUrl> CREATOR = new Creator<QRUrl>() {
        @Override
        public QRUrl createFromParcel(Parcel in) {
            return new QRUrl(in);
        }

        @Override
        public QRUrl[] newArray(int size) {
            return new QRUrl[size];
        }
    };
}
