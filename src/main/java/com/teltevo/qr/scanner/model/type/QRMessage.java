/*
 * Stores a receiver and a message text as two strings in a QRType subclass that round-trips
 * through an Android Parcel. writeToParcel writes receiver and then message, and the protected
 * constructor, reached through CREATOR, reads them back in that order.
 */
package com.teltevo.qr.scanner.model.type;

import android.os.Parcel;
import android.os.Parcelable;

public class QRMessage extends QRType implements Parcelable {
    private String receiver;
    private String message;

    public QRMessage() {
    }

    public QRMessage(String receiver, String message) {
        this.receiver = receiver;
        this.message = message;
    }

    public String getReceiver() {
        return receiver;
    }

    public QRMessage setReceiver(String receiver) {
        this.receiver = receiver;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public QRMessage setMessage(String message) {
        this.message = message;
        return this;
    }


    /**
     * The order matches writeToParcel; a mismatch would put the message text into receiver.
     */
    protected QRMessage(Parcel in) {
        receiver = in.readString();
        message = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(receiver);
        dest.writeString(message);
    }

    @Override
    public int describeContents() {
        // Returns 0 because only two strings are written, with no file descriptors.
        return 0;
    }

    /**
     * Android looks this field up by the name CREATOR to rebuild QRMessage objects and arrays.
     */
    public static final Creator<QRMessage> CREATOR = new Creator<QRMessage>() {
        @Override
        public QRMessage createFromParcel(Parcel in) {
            return new QRMessage(in);
        }

        @Override
        public QRMessage[] newArray(int size) {
            return new QRMessage[size];
        }
    };
}
