/*
 * Wraps one free-text string as a Parcelable QRType. writeToParcel writes it as a single string,
 * the protected constructor reads it back, and CREATOR calls that constructor.
 */
package com.teltevo.qr.scanner.model.type;

import android.os.Parcel;
import android.os.Parcelable;

public class QRText extends QRType implements Parcelable{
    private String text;

    public QRText() {
    }

    public QRText(String text) {
        this.text = text;
    }

    /**
     * Reads the one string written by writeToParcel; a null text stays null.
     */
    protected QRText(Parcel in) {
        text = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR to rebuild QRText objects.
     */
    public static final Creator<QRText> CREATOR = new Creator<QRText>() {
        @Override
        public QRText createFromParcel(Parcel in) {
            return new QRText(in);
        }

        @Override
        public QRText[] newArray(int size) {
            return new QRText[size];
        }
    };

    public String getText() {
        return text;
    }

    public QRText setText(String text) {
        this.text = text;
        return this;
    }
}
