/*
 * Pairs a ZXing decode Result with a creation string and an int id. Each setter returns this, so a
 * model can be filled by chained calls after any of the constructors.
 */
package com.teltevo.qr.scanner.model;

import android.os.Parcel;

import com.google.zxing.Result;

public class QRModel {
    /**
     * Stays 0 unless it is set through the three-argument constructor or setId.
     */
    private int id;
    private Result result;
    /**
     * Stored as a plain string; no format is enforced here.
     */
    private String created;

    public QRModel() {
    }

    public QRModel(Result result, String created) {
        this.result = result;
        this.created = created;
    }

    public QRModel(int id, Result result, String created) {
        this.id = id;
        this.result = result;
        this.created = created;
    }

    /**
     * Reads id first and then created, in that order. The Result is not read, so result stays null
     * on a model built this way.
     */
    protected QRModel(Parcel in) {
        id = in.readInt();
        created = in.readString();
    }

    public int getId() {
        return id;
    }

    public QRModel setId(int id) {
        this.id = id;
        return this;
    }

    public Result getResult() {
        return result;
    }

    public QRModel setResult(Result result) {
        this.result = result;
        return this;
    }

    public String getCreated() {
        return created;
    }

    public QRModel setCreated(String created) {
        this.created = created;
        return this;
    }
}
