/*
 * Shows an SMS read from a QR code, or lets the user enter a phone number and message text and
 * turn them into a new QR code. A QRMessage given to newInstance comes back in onCreate; when it
 * is present, onCreateView fills both fields and makes them non-focusable. onSave packs the fields
 * into an SMS scheme object, then renders and saves a QR bitmap. It decodes that bitmap again and,
 * on success, stores the decoded result with a timestamp and passes it to mListener. onCopy and
 * onSearch read the fields as they currently are.
 */
package com.teltevo.qr.scanner.ui.fragment.result;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltevo.qr.scanner.R;
import com.teltevo.qr.scanner.database.DBProxy;
import com.teltevo.qr.scanner.model.QRModel;
import com.teltevo.qr.scanner.model.type.QRMessage;
import com.teltevo.qr.scanner.task.DecodeBitmapQRTask;
import com.teltevo.qr.scanner.util.FileUtil;
import com.teltevo.qr.scanner.util.LogUtil;
import com.teltevo.qrgen.QRCode;
import com.teltevo.qrgen.core.scheme.SMS;
import com.google.zxing.Result;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MessageFragment extends BaseResultFragment {

    /**
     * Written by newInstance and read by onCreate, so the two must agree.
     */
    private static final String ARG_QR = "qr_contact";
    private final String TAG = getClass().getSimpleName();
    @BindView(R.id.qr_image)
    ImageView imgQR;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_message)
    EditText edtMessage;

    private QRMessage mQRMessage;

    public static MessageFragment newInstance(QRMessage qrMessage) {
        MessageFragment fragment = new MessageFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_QR, qrMessage);
        fragment.setArguments(args);
        return fragment;
    }

    public MessageFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, mQRMessage stays null, so the fields stay editable.
        if (getArguments() != null) {
            mQRMessage = getArguments().getParcelable(ARG_QR);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        ButterKnife.bind(this, view);

        if (mQRMessage != null) {
            // view mode
            edtPhone.setFocusable(false);
            edtMessage.setFocusable(false);

            edtPhone.setText(mQRMessage.getReceiver());
            edtMessage.setText(mQRMessage.getMessage());
        }

        return view;
    }

    @Override
    public void onSave() {
        LogUtil.i(TAG, "onSave()");
        // The message text is set as the SMS subject, and both fields go in as typed, empty or
        // not.
        SMS sms = new SMS()
                    .setNumber(edtPhone.getText().toString())
                    .setSubject(edtMessage.getText().toString());
        // Renders at 720 by 720 pixels, the same size the event and location fragments use.
        final Bitmap myBitmap = QRCode.from(sms).withSize(720, 720).bitmap();
        FileUtil.getInstance(getContext()).saveTmpQR(myBitmap);
        // The record saved below comes from decoding this image, so it holds what a scanner would
        // read rather than the raw field text.
        new DecodeBitmapQRTask(myBitmap, new DecodeBitmapQRTask.Listener() {
            @Override
            public void onDecodeSuccess(Result result) {
                LogUtil.i(TAG, "result: " + result.getText());
                Date date = new Date();
                // The timestamp uses the device's local time zone and a year-month-day, 24-hour
                // pattern.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String currentTime = formatter.format(date);
                QRModel model = new QRModel(result, currentTime);
                DBProxy.getInstance(getContext()).insertQRCreate(model);
                mListener.onCreateQRSuccessful(model);
            }

            @Override
            public void onDecodeFail() {

            }
        }).execute();
    }

    @Override
    public void onCopy() {
        // Copies the phone and then the message, each followed by a newline.
        final String formatText =
                edtPhone.getText().toString() + "\n"
                        + edtMessage.getText().toString() + "\n";
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData data = ClipData.newPlainText(getString(R.string.app_name), formatText);
        clipboard.setPrimaryClip(data);
        Toast.makeText(getContext(), getString(R.string.toast_copy), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSearch() {
        // Joins phone and message with one space and URL-encodes the result as UTF-8, so a phone
        // of 12345 and a message of hi there become 12345+hi+there.
        final String searchString =
                edtPhone.getText().toString() + " " + edtMessage.getText().toString();
        String encodedURL = null;
        try {
            encodedURL = URLEncoder.encode(searchString, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The encoded text follows #q= in the search address, which opens in whichever app handles
        // ACTION_VIEW for it.
        Uri uri = Uri.parse("http://www.google.com/#q=" + encodedURL);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }
}
