/*
 * Stores an email's recipient, subject and message as strings in a QRType subclass that can be
 * written to and rebuilt from an Android Parcel. The write order (to, subject, message) is
 * mirrored exactly by the protected Parcel constructor, which CREATOR calls.
 */
package com.teltevo.qr.scanner.model.type;

import android.os.Parcel;
import android.os.Parcelable;

public class QREmail extends QRType implements Parcelable {
    private String to;
    private String subject;
    private String message;

    public QREmail() {
    }

    public QREmail(String to, String subject, String message) {
        this.to = to;
        this.subject = subject;
        this.message = message;
    }

    public String getTo() {
        return to;
    }

    public QREmail setTo(String to) {
        this.to = to;
        return this;
    }

    public String getSubject() {
        return subject;
    }

    public QREmail setSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public QREmail setMessage(String message) {
        this.message = message;
        return this;
    }


    /**
     * The reads must match writeToParcel's order. An extra or missing read would shift every later
     * field, so the subject would end up in to.
     */
    protected QREmail(Parcel in) {
        to = in.readString();
        subject = in.readString();
        message = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(to);
        dest.writeString(subject);
        dest.writeString(message);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel has no special contents such as file descriptors.
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR to turn parcels back into QREmail objects.
     */
    public static final Creator<QREmail> CREATOR = new Creator<QREmail>() {
        @Override
        public QREmail createFromParcel(Parcel in) {
            return new QREmail(in);
        }

        @Override
        public QREmail[] newArray(int size) {
            return new QREmail[size];
        }
    };
}
