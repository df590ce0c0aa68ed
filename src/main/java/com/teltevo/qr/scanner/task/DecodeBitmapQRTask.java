/*
 * Decodes a barcode from a bitmap off the main thread. doInBackground copies the bitmap's ARGB
 * pixels, wraps them in a ZXing luminance source and a hybrid binarizer, and lets
 * MultiFormatReader try its formats. It then reports success or failure through the Listener.
 */
package com.teltevo.qr.scanner.task;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.teltevo.qr.scanner.util.LogUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

public class DecodeBitmapQRTask extends AsyncTask<Void, Void, Void> {
    private final String TAG = getClass().getSimpleName();

    public interface Listener {
        void onDecodeSuccess(Result result);

        void onDecodeFail();
    }

    private Bitmap mBitmap;
    private Listener mListener;

    public DecodeBitmapQRTask(Bitmap bitmap, Listener listener) {
        this.mBitmap = bitmap;
        this.mListener = listener;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        int width = mBitmap.getWidth();
        int height = mBitmap.getHeight();

        // One int per pixel, copied row by row with a stride equal to the width, so a 640x480
        // bitmap fills 307200 entries.
        int[] pixels = new int[width * height];
        mBitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        MultiFormatReader readerMulti = new MultiFormatReader();
        try {
            Result result = readerMulti.decode(bitmap);
            // Both callbacks run inside doInBackground, so they fire on the worker thread, not the
            // UI thread; only NotFoundException is caught.
            mListener.onDecodeSuccess(result);
        } catch (NotFoundException e) {
            e.printStackTrace();
            mListener.onDecodeFail();
            LogUtil.e(TAG, "decode fail");
        }
        return null;
    }
}
