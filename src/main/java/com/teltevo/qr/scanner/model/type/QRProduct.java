/*
 * Wraps one product id string as a Parcelable QRType. The single field is written and read back as
 * one string, and CREATOR rebuilds the object.
 */
package com.teltevo.qr.scanner.model.type;

import android.os.Parcel;
import android.os.Parcelable;

public class QRProduct extends QRType implements Parcelable {
    /**
     * Kept as a string, so leading zeros in an id such as "0012" survive.
     */
    private String productID;

    public QRProduct() {
    }

    public QRProduct(String productID) {
        this.productID = productID;
    }

    /**
     * Reads the one string that writeToParcel writes.
     */
    protected QRProduct(Parcel in) {
        productID = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productID);
    }

    public String getProductID() {
        return productID;
    }

    public QRProduct setProductID(String productID) {
        this.productID = productID;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this CREATOR field to recreate QRProduct objects from a parcel.
     */
    public static final Creator<QRProduct> CREATOR = new Creator<QRProduct>() {
        @Override
        public QRProduct createFromParcel(Parcel in) {
            return new QRProduct(in);
        }

        @Override
        public QRProduct[] newArray(int size) {
            return new QRProduct[size];
        }
    };
}
