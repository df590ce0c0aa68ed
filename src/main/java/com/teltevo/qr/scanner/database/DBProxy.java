/*
 * Holds the app's single DBHelper and forwards each call to it unchanged, exposing the helper's
 * protected methods outside the package. Writes made through it trigger the helper's
 * dataset-change notifications.
 */
package com.teltevo.qr.scanner.database;

import android.content.Context;

import com.teltevo.qr.scanner.model.QRModel;

import java.util.ArrayList;

public class DBProxy {

    private DBHelper dbHelper;
    private static DBProxy instance;

    private DBProxy(Context context) {
        this.dbHelper = new DBHelper(context);
    }

    /**
     * Synchronized so concurrent first calls build only one instance. The first context is kept
     * and later ones are ignored.
     */
    public static synchronized DBProxy getInstance(Context context) {
        if (instance == null) {
            instance = new DBProxy(context);
        }
        return instance;
    }

    /**
     * Rows come back in reverse of the query's order, as the helper returns them.
     */
    public ArrayList<QRModel> getQRScanList(){
        return this.dbHelper.getQRScanList();
    }

    public QRModel getQrByDate(String date){
        return this.dbHelper.getQrByDate(date);
    }

    public long insertQRScan(QRModel q){
        return this.dbHelper.insertQRScan(q);
    }

    public ArrayList<QRModel> getQRCreateList(){
        return this.dbHelper.getQRCreateList();
    }

    public long insertQRCreate(QRModel q){
        return this.dbHelper.insertQRCreate(q);
    }

    public long deleteQRCreate(int id){
        return this.dbHelper.deleteQRCreate(id);
    }

    public long deleteAllQRCreate(){
        return this.dbHelper.deleteAllQRCreate();
    }

    public long deleteQRScan(int id){
        return this.dbHelper.deleteQRScan(id);
    }

    public long deleteAllQRScan(){
        return this.dbHelper.deleteAllQRScan();
    }
}
