/*
 * Stores QR history in a SQLite database with two tables of identical layout, one for scanned
 * codes and one for created codes. Each row keeps a ZXing Result serialized to JSON with Gson plus
 * a created text value, and reads turn rows back into QRModel objects. Each insert and delete
 * notifies DatasetChangeObservable after the write, so observers can reload their lists. The
 * methods are protected and are reached through DBProxy in the same package.
 */
package com.teltevo.qr.scanner.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.teltevo.qr.scanner.model.QRModel;
import com.teltevo.qr.scanner.obvervable.DatasetChangeObservable;
import com.teltevo.qr.scanner.util.LogUtil;
import com.google.gson.Gson;
import com.google.zxing.Result;

import java.util.ArrayList;
import java.util.Collections;

public class DBHelper extends SQLiteOpenHelper {


    private final String TAG = this.getClass().getName();

    // database name
    public static final String DB_NAME = "qr.db";

    // table list
    public static final String TABLE_SCAN = "tb_scan";
    public static final String TABLE_CREATE = "tb_create";

    // column lists
    private final String KEY_ID = "id";
    private final String KEY_JSON_CONTENT = "content";
    /**
     * Stored as TEXT and matched by exact string equality in getQrByDate, so the format callers
     * store must match the format they later query with.
     */
    private final String KEY_CREATED = "created";

    // create table sql
    private final String CREATE_TABLE_SCAN =
            "CREATE TABLE " + TABLE_SCAN
                    + "("
                    + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + KEY_JSON_CONTENT + " TEXT,"
                    + KEY_CREATED + " TEXT"
                    + ")";

    private final String CREATE_TABLE_CREATE =
            "CREATE TABLE " + TABLE_CREATE
                    + "("
                    + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + KEY_JSON_CONTENT + " TEXT,"
                    + KEY_CREATED + " TEXT"
                    + ")";



    protected DBHelper(Context context) {
        // Schema version 2. SQLiteOpenHelper calls onCreate only when the database file does not
        // exist yet.
        super(context, DB_NAME, null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Both tables are created together when the database is first opened.
        db.execSQL(CREATE_TABLE_SCAN);
        db.execSQL(CREATE_TABLE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Reads every scan row and rebuilds each Result from its JSON. On any exception the error is
     * logged and the rows read so far are still returned, so an empty list can mean either no rows
     * or a failure.
     */
    protected ArrayList<QRModel> getQRScanList(){
        ArrayList<QRModel> qrList = new ArrayList<>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor c = db.query(TABLE_SCAN, null, null, null, null, null, null);
            if (db.isOpen()) {
                if (c != null) {
                    if (c.getCount() > 0) {
                        if (c.moveToFirst()) {
                            do {
                                //Read info
                                int id = c.getInt(c.getColumnIndex(KEY_ID));
                                String json = c.getString(c.getColumnIndex(KEY_JSON_CONTENT));
                                Gson gson = new Gson();
                                // The JSON read here is the form insertQRScan writes from
                                // QRModel.getResult().
                                Result result = gson.fromJson(json, Result.class);
                                String created = c.getString(c.getColumnIndex(KEY_CREATED));
                                qrList.add(new QRModel().setId(id).setResult(result).setCreated(created));
                            } while (c.moveToNext());
                        }
                    }
                    c.close();
                }
            }
        }catch (Exception e) {
            LogUtil.e(TAG, "getQRScanList" + e.getMessage());
        }
        // The query has no ORDER BY, so this reverses whatever order the rows came back in. For
        // example, rows read as ids 1, 2, 3 are returned as 3, 2, 1.
        Collections.reverse(qrList);
        return qrList;
    }

    /**
     * Returns the first scan row whose created text equals date exactly, or null when no row
     * matches. The model's created value is the argument itself, not the column.
     */
    protected QRModel getQrByDate(String date){
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_SCAN + " WHERE "
                + KEY_CREATED + " = ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{date});
        QRModel qrModel = null;
        if (cursor.moveToFirst()) {
            //Read info
            int id = cursor.getInt(cursor.getColumnIndex(KEY_ID));
            String json = cursor.getString(cursor.getColumnIndex(KEY_JSON_CONTENT));
            Gson gson = new Gson();
            Result result = gson.fromJson(json, Result.class);
            qrModel = new QRModel().setId(id).setResult(result).setCreated(date);
        }
        cursor.close();
        return qrModel;
    }

    /**
     * The id is left to AUTOINCREMENT. The return value is the new row id, or -1 if the insert
     * fails, and observers are notified in either case.
     */
    protected long insertQRScan(QRModel qr){
        ContentValues initialValues = new ContentValues();
        Gson gson = new Gson();
        String json = gson.toJson(qr.getResult());
        initialValues.put(KEY_JSON_CONTENT, json);
        initialValues.put(KEY_CREATED, qr.getCreated());
        SQLiteDatabase database = this.getWritableDatabase();
        long result = database.insert(TABLE_SCAN, null, initialValues);
        DatasetChangeObservable.getInstance().notifyDatasetChanged();
        return result;
    }

    protected long deleteQRScan(int id){
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns the number of rows removed, which is 0 when no scan row has this id.
        long result = db.delete(TABLE_SCAN, KEY_ID + "=?", new String[]{Integer.toString(id)});
        DatasetChangeObservable.getInstance().notifyDatasetChanged();
        return result;
    }

    protected long deleteAllQRScan() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause removes every row in the scan table but leaves the created-codes
        // table alone.
        long result = db.delete(TABLE_SCAN, null, null);
        DatasetChangeObservable.getInstance().notifyDatasetChanged();
        return result;
    }

    /**
     * Follows the same reading, exception and reversal rules as getQRScanList, applied to the
     * created-codes table.
     */
    protected ArrayList<QRModel> getQRCreateList(){
        ArrayList<QRModel> qrList = new ArrayList<>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor c = db.query(TABLE_CREATE, null, null, null, null, null, null);
            if (db.isOpen()) {
                if (c != null) {
                    if (c.getCount() > 0) {
                        if (c.moveToFirst()) {
                            do {
                                //Read info
                                int id = c.getInt(c.getColumnIndex(KEY_ID));
                                String json = c.getString(c.getColumnIndex(KEY_JSON_CONTENT));
                                Gson gson = new Gson();
                                Result result = gson.fromJson(json, Result.class);
                                String created = c.getString(c.getColumnIndex(KEY_CREATED));
                                qrList.add(new QRModel().setId(id).setResult(result).setCreated(created));
                            } while (c.moveToNext());
                        }
                    }
                    c.close();
                }
            }
        }catch (Exception e) {
            LogUtil.e(TAG, "getQRScanList" + e.getMessage());
        }
        Collections.reverse(qrList);
        return qrList;
    }

    /**
     * Works like insertQRScan, but writes a new row to the created-codes table and notifies
     * observers afterwards.
     */
    protected long insertQRCreate(QRModel qr){
        ContentValues initialValues = new ContentValues();
        Gson gson = new Gson();
        String json = gson.toJson(qr.getResult());
        initialValues.put(KEY_JSON_CONTENT, json);
        initialValues.put(KEY_CREATED, qr.getCreated());
        SQLiteDatabase database = this.getWritableDatabase();
        long result = database.insert(TABLE_CREATE, null, initialValues);
        DatasetChangeObservable.getInstance().notifyDatasetChanged();
        return result;
    }

    protected long deleteQRCreate(int id){
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes the created-code row with this id and returns the number of rows deleted.
        long result = db.delete(TABLE_CREATE, KEY_ID + "=?", new String[]{Integer.toString(id)});
        DatasetChangeObservable.getInstance().notifyDatasetChanged();
        return result;
    }

    protected long deleteAllQRCreate() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Clears only the created-codes table; scan history is untouched.
        long result = db.delete(TABLE_CREATE, null, null);
        DatasetChangeObservable.getInstance().notifyDatasetChanged();
        return result;
    }
}
