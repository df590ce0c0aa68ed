/*
 * Carries a contact's name, address, phone and email as strings in a QRType subclass that can be
 * flattened into an Android Parcel and passed between components. writeToParcel and the protected
 * Parcel constructor must walk the four fields in the same order. Android uses the CREATOR field
 * to rebuild instances.
 */
package com.teltevo.qr.scanner.model.type;

import android.os.Parcel;
import android.os.Parcelable;

public class QRContact extends QRType implements Parcelable {
    private String name;
    private String address;
    private String phone;
    private String email;

    public QRContact() {
    }

    public QRContact(String name, String address, String phone, String email) {
        this.name = name;
        this.address = address;
        this.phone = phone;
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public QRContact setName(String name) {
        this.name = name;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public QRContact setAddress(String address) {
        this.address = address;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public QRContact setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public QRContact setEmail(String email) {
        this.email = email;
        return this;
    }


    /**
     * Reads the strings in the exact order writeToParcel wrote them: name, address, phone, email.
     * Swapping two reads would silently put one value into another field.
     */
    protected QRContact(Parcel in) {
        name = in.readString();
        address = in.readString();
        phone = in.readString();
        email = in.readString();
    }

    /**
     * A null field is written as a null string and reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(phone);
        dest.writeString(email);
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks this public static field up by the name CREATOR when unmarshalling. newArray
     * only allocates an empty array of the requested size.
     */
    public static final Creator<QRContact> CREATOR = new Creator<QRContact>() {
        @Override
        public QRContact createFromParcel(Parcel in) {
            return new QRContact(in);
        }

        @Override
        public QRContact[] newArray(int size) {
            return new QRContact[size];
        }
    };
}
