/*
 * Shows an email's recipient, subject and message in three text fields and handles the result
 * screen's save, copy and search actions. When newInstance gets an email, the fields are filled
 * from it and made non-focusable. Saving checks the recipient address, encodes the fields into a
 * QR bitmap and keeps it as a temporary file. A decode task then reads the bitmap back and, on
 * success, stores the result with a timestamp and passes it to the inherited listener. Copy and
 * search join the same three field values.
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
import com.teltevo.qr.scanner.model.type.QREmail;
import com.teltevo.qr.scanner.task.DecodeBitmapQRTask;
import com.teltevo.qr.scanner.util.EmailChecker;
import com.teltevo.qr.scanner.util.FileUtil;
import com.teltevo.qr.scanner.util.LogUtil;
import com.teltevo.qrgen.QRCode;
import com.teltevo.qrgen.core.scheme.EMail;
import com.google.zxing.Result;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EmailFragment extends BaseResultFragment {

    /**
     * Taken from the runtime class, so subclasses log under their own simple name.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * Assigned by ButterKnife.bind in onCreateView and cleared by the unbinder, so they are valid
     * only while the view exists.
     */
    @BindView(R.id.edt_email) EditText edtEmail;
    @BindView(R.id.edt_subject) EditText edtSubject;
    @BindView(R.id.edt_message) EditText edtMessage;
    @BindView(R.id.qr_image) ImageView imgQR;

    /**
     * The key under which newInstance stores the email and onCreate reads it back.
     */
    private static final String ARG_QR = "qr_contact";

    /**
     * Storing the email in the arguments lets it survive recreation of the fragment. A null email
     * leaves the fields unfilled.
     */
    public static EmailFragment newInstance(QREmail qrEmail) {
        EmailFragment fragment = new EmailFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_QR, qrEmail);
        fragment.setArguments(args);
        return fragment;
    }

    private QREmail mQREmail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mQREmail = getArguments().getParcelable(ARG_QR);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_email, container, false);
        // Must come before any field access below, because it assigns the fields.
        ButterKnife.bind(this, view);
        // An email from the arguments is displayed read-only, since the fields lose focusability.
        if (mQREmail != null) {
            edtEmail.setFocusable(false);
            edtSubject.setFocusable(false);
            edtMessage.setFocusable(false);

            edtEmail.setText(mQREmail.getTo());
            edtSubject.setText(mQREmail.getSubject());
            edtMessage.setText(mQREmail.getMessage());
        }

        return view;
    }

    @Override
    public void onSave() {
        String email = edtEmail.getText().toString();

        // Only the recipient address is checked. Subject and message are taken as they are, and a
        // failed check shows a toast and reports failure to the listener.
        if (EmailChecker.isEmailValid(email)) {
            LogUtil.i(TAG, "onSave()");
            EMail eMail = new EMail()
                    .setEmail(edtEmail.getText().toString())
                    .setSubject(edtSubject.getText().toString())
                    .setMessage(edtMessage.getText().toString());
            LogUtil.i(TAG, "onSave(): " + eMail.toString());
            // Encodes the email scheme text at 720 by 720 pixels. That one bitmap is both saved as
            // a temporary file and decoded.
            Bitmap bitmap = QRCode.from(eMail).withSize(720, 720).bitmap();
            FileUtil.getInstance(getContext()).saveTmpQR(bitmap);
            // The zxing Result from decoding becomes the QRModel. Success reaches the listener
            // only after the model is inserted into the database.
            DecodeBitmapQRTask decodeBitmapQRTask = new DecodeBitmapQRTask(bitmap, new DecodeBitmapQRTask.Listener() {
                @Override
                public void onDecodeSuccess(Result rawResult) {
                    LogUtil.i(TAG, "result: " + rawResult.getText());
                    Date date = new Date();
                    // The record's timestamp uses a 24-hour year-month-day hours:minutes:seconds
                    // pattern in the default locale and time zone.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String dateString = dateFormat.format(date);
                    QRModel qrModel = new QRModel(rawResult, dateString);
                    DBProxy.getInstance(getContext()).insertQRCreate(qrModel);
                    mListener.onCreateQRSuccessful(qrModel);
                }

                @Override
                public void onDecodeFail() {
                }
            });
            decodeBitmapQRTask.execute();
        } else {
            Toast.makeText(getContext(), getString(R.string.email_invalid), Toast.LENGTH_SHORT).show();
            mListener.onCreateQRFail();
        }
    }

    @Override
    public void onCopy() {
        StringBuilder stringBuilder = new StringBuilder();
        // Clipboard text is recipient, subject and message, each followed by a newline.
        stringBuilder.append(edtEmail.getText().toString())
                .append("\n")
                .append(edtSubject.getText().toString())
                .append("\n")
                .append(edtMessage.getText().toString())
                .append("\n");

        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The app name serves as the clip label.
        ClipData clip = ClipData.newPlainText(getString(R.string.app_name), stringBuilder.toString());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(getContext(), getString(R.string.toast_copy), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSearch() {
        // Joined with single spaces in copy order. Spaces become plus signs after URL encoding.
        String query = edtEmail.getText().toString() + " "
                + edtSubject.getText().toString() + " "
                + edtMessage.getText().toString();
        String encodeURL = null;
        try {
            encodeURL = URLEncoder.encode(query, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = "http://www.google.com/#q=" + encodeURL;
        Uri uri = Uri.parse(url);
        // ACTION_VIEW leaves it to the system to choose which app opens the search URL.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }
}
