/*
 * Lets the user pick an image from the device and decodes a QR code from it. pickAnImage, attached
 * to the pick button by its view binder, opens a chooser for any image type with request code
 * PICK_IMAGE. onActivityResult loads the returned image as a Bitmap and passes it to
 * DecodeBitmapQRTask. On success the result is saved to the database with a timestamp and shown in
 * ResultActivity as JSON; on failure a toast appears.
 */
package com.teltevo.qr.scanner.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltevo.qr.scanner.R;
import com.teltevo.qr.scanner.database.DBProxy;
import com.teltevo.qr.scanner.model.QRModel;
import com.teltevo.qr.scanner.task.DecodeBitmapQRTask;
import com.teltevo.qr.scanner.ui.activity.ResultActivity;
import com.teltevo.qr.scanner.util.LogUtil;
import com.google.gson.Gson;
import com.google.zxing.Result;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class GalleryFragment extends Fragment {
    private final String TAG = getClass().getSimpleName();
    /**
     * Request code matched in onActivityResult; any other code falls through to the default branch
     * and does nothing.
     */
    private final int PICK_IMAGE = 1002;

    @OnClick(R.id.btn_pick_image)
    public void pickAnImage() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK);
        galleryIntent.setType("image/*");
        //noinspection deprecation
        startActivityForResult(Intent.createChooser(galleryIntent, "Select Picture"), PICK_IMAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; a cancelled pick just logs.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PICK_IMAGE:
                    Uri uri = data.getData();
                    LogUtil.i(TAG, "uri: " + uri.toString());
                    try {
                        // The bitmap is loaded before the decode task starts. An IOException skips
                        // decoding entirely, logs and shows the decode-fail toast.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
                        new DecodeBitmapQRTask(bitmap, new DecodeBitmapQRTask.Listener() {
                            @Override
                            public void onDecodeSuccess(Result result) {
                                LogUtil.i(TAG, "result: " + result.getText());
                                Date date = new Date();
                                // The timestamp uses a 24-hour clock with seconds, formatted in
                                // the device's default time zone.
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                String createdAt = sdf.format(date);
                                // The record is written before ResultActivity opens, so the scan
                                // stays in history even if the user leaves the result screen.
                                QRModel qrModel = new QRModel(result, createdAt);
                                DBProxy.getInstance(getContext()).insertQRScan(qrModel);

                                // The whole zxing Result is serialized with Gson and sent under
                                // extra_qr, the same key HistoryCreateFragment uses when it opens
                                // a saved item.
                                String resultStr = new Gson().toJson(result);
                                Intent openResultIntent = new Intent(getContext(), ResultActivity.class);
                                openResultIntent.putExtra("extra_qr", resultStr);
                                startActivity(openResultIntent);
                            }

                            @Override
                            public void onDecodeFail() {
                                // The toast is posted to the UI thread because the task may report
                                // failure from a worker thread.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(getContext(), getString(R.string.toast_decode_fail), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }).execute();
                    } catch (IOException e) {
                        e.printStackTrace();
                        LogUtil.e(TAG, "decode fail");
                        Toast.makeText(getContext(), getString(R.string.toast_decode_fail), Toast.LENGTH_SHORT).show();
                    }
                default:
                    break;
            }
        } else {
            LogUtil.e(TAG, "result fail");
        }
    }
}
