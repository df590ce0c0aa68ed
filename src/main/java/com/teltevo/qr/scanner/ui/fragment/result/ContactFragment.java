/*
 * Shows a contact in four text fields and handles the result screen's save, copy and search
 * actions. When newInstance gets a contact, the fields are filled from it and made non-focusable.
 * Saving checks the email, renders the fields into a QR bitmap and keeps it as a temporary file.
 * It then decodes that bitmap in a task and, on success, stores the decoded result with a
 * timestamp and reports it to the inherited listener. Copy and search both join the same four
 * field values, as clipboard text or as a web-search query.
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
import com.teltevo.qr.scanner.model.type.QRContact;
import com.teltevo.qr.scanner.task.DecodeBitmapQRTask;
import com.teltevo.qr.scanner.util.EmailChecker;
import com.teltevo.qr.scanner.util.FileUtil;
import com.teltevo.qr.scanner.util.LogUtil;
import com.teltevo.qrgen.QRCode;
import com.teltevo.qrgen.core.scheme.VCard;
import com.google.zxing.Result;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ContactFragment extends BaseResultFragment {

    /**
     * Uses the runtime class's simple name, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * Bundle key shared by newInstance and onCreate.
     */
    private static final String ARG_QR_CONTACT = "qr_contact";

    private QRContact mQRContact;

    /**
     * Passing the contact through the arguments lets it come back when the fragment is recreated.
     * A null contact leaves the fields unfilled.
     */
    public static ContactFragment newInstance(QRContact qrContact) {
        ContactFragment fragment = new ContactFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_QR_CONTACT, qrContact);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Assigned by ButterKnife.bind in onCreateView and nulled again by the view binder's unbinder,
     * so they are usable only while the view exists.
     */
    @BindView(R.id.edt_name) EditText edtName;
    @BindView(R.id.edt_address) EditText edtAddress;
    @BindView(R.id.edt_phone) EditText edtPhone;
    @BindView(R.id.edt_email) EditText edtEmail;
    @BindView(R.id.qr_image) ImageView imgQR;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mQRContact = getArguments().getParcelable(ARG_QR_CONTACT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_contact, container, false);
        // Must run before the fields below are touched, since this call is what assigns them.
        ButterKnife.bind(this, view);
        // A contact read from the arguments is shown rather than edited. Turning off focusability
        // keeps the user from typing into the fields.
        if (mQRContact != null) {
            edtName.setFocusable(false);
            edtAddress.setFocusable(false);
            edtPhone.setFocusable(false);
            edtEmail.setFocusable(false);

            edtName.setText(mQRContact.getName());
            edtAddress.setText(mQRContact.getAddress());
            edtPhone.setText(mQRContact.getPhone());
            edtEmail.setText(mQRContact.getEmail());
        }

        return view;
    }

    @Override
    public void onSave() {
        String email = edtEmail.getText().toString();

        // The email must pass the check before anything is built. If it fails, the user sees a
        // toast and the listener is told of the failure instead.
        if (EmailChecker.isEmailValid(email)) {
            LogUtil.i(TAG, "onSave()");
            VCard vCard = new VCard(edtName.getText().toString())
                    .setEmail(edtEmail.getText().toString())
                    .setAddress(edtAddress.getText().toString())
                    .setPhoneNumber(edtPhone.getText().toString());
            LogUtil.i(TAG, "onSave(): " + vCard.toString());
            // Renders the vCard text at 720 by 720 pixels. The same bitmap is written to a
            // temporary file and then handed to the decode task.
            Bitmap bitmap = QRCode.from(vCard).withSize(720, 720).bitmap();
            FileUtil.getInstance(getContext()).saveTmpQR(bitmap);
            // Decoding the bitmap just made yields the zxing Result that QRModel is built from.
            // The listener hears of success only from this callback, after the database insert.
            DecodeBitmapQRTask decodeBitmapQRTask = new DecodeBitmapQRTask(bitmap, new DecodeBitmapQRTask.Listener() {
                @Override
                public void onDecodeSuccess(Result rawResult) {
                    LogUtil.i(TAG, "result: " + rawResult.getText());
                    Date date = new Date();
                    // Formats the current time as year-month-day and hours:minutes:seconds on a
                    // 24-hour clock, in the default locale and time zone.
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
        // The copied text is name, email, phone and address, one per line with a trailing newline.
        // An empty field still leaves its blank line.
        stringBuilder.append(edtName.getText().toString())
                .append("\n")
                .append(edtEmail.getText().toString())
                .append("\n")
                .append(edtPhone.getText().toString())
                .append("\n")
                .append(edtAddress.getText().toString())
                .append("\n");

        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's label is the app name, and its text is the joined fields.
        ClipData clip = ClipData.newPlainText(getString(R.string.app_name), stringBuilder.toString());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(getContext(), getString(R.string.toast_copy), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSearch() {
        // The fields are joined with single spaces in the same order as the copy, so empty fields
        // leave runs of spaces. URLEncoder then turns each space into a plus sign.
        String query = edtName.getText().toString() + " "
                + edtEmail.getText().toString() + " "
                + edtPhone.getText().toString() + " "
                + edtAddress.getText().toString();
        String encodeURL = null;
        try {
            encodeURL = URLEncoder.encode(query, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = "http://www.google.com/#q=" + encodeURL;
        Uri uri = Uri.parse(url);
        // ACTION_VIEW lets the system choose an app to open the search URL.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }
}
