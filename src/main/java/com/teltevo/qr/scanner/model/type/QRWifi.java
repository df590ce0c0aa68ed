/*
 * Holds a network SSID and a password as strings in a Parcelable QRType. Both are written ssid
 * first and read back in that order by the Parcel constructor that CREATOR calls; neither value is
 * checked or transformed.
 */
package com.teltevo.qr.scanner.model.type;

import android.os.Parcel;
import android.os.Parcelable;

public class QRWifi extends QRType implements Parcelable {
    private String ssid;
    private String password;

    public QRWifi() {
    }

    public QRWifi(String ssid, String password) {
        this.ssid = ssid;
        this.password = password;
    }

    public String getSsid() {
        return ssid;
    }

    public QRWifi setSsid(String ssid) {
        this.ssid = ssid;
        return this;
    }

    public String getPassword() {
        return password;
    }

    public QRWifi setPassword(String password) {
        this.password = password;
        return this;
    }

    /**
     * The ssid is read before the password to match writeToParcel; reversing one side would swap
     * the two values.
     */
    protected QRWifi(Parcel in) {
        ssid = in.readString();
        password = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ssid);
        dest.writeString(password);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds only strings, with no file descriptors.
        return 0;
    }

    /**
     * Android looks up this CREATOR field by name when recreating QRWifi objects.
     */
    public static final Creator<QRWifi> CREATOR = new Creator<QRWifi>() {
        @Override
        public QRWifi createFromParcel(Parcel in) {
            return new QRWifi(in);
        }

        @Override
        public QRWifi[] newArray(int size) {
            return new QRWifi[size];
        }
    };
}
