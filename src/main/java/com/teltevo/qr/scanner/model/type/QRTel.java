/*
 * Holds one phone number string as a Parcelable QRType. It is written as a single string and
 * rebuilt through CREATOR.
 */
package com.teltevo.qr.scanner.model.type;

import android.os.Parcel;
import android.os.Parcelable;

public class QRTel extends QRType implements Parcelable {
    /**
     * Kept as text, so characters such as "+" or spaces stay exactly as entered.
     */
    private String number;

    public QRTel() {
    }

    public QRTel(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }

    public QRTel setNumber(String number) {
        this.number = number;
        return this;
    }


    /**
     * Reads back the single string written by writeToParcel.
     */
    protected QRTel(Parcel in) {
        number = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(number);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up CREATOR by name when unmarshalling QRTel objects.
     */
    public static final Creator<QRTel> CREATOR = new Creator<QRTel>() {
        @Override
        public QRTel createFromParcel(Parcel in) {
            return new QRTel(in);
        }

        @Override
        public QRTel[] newArray(int size) {
            return new QRTel[size];
        }
    };
}
