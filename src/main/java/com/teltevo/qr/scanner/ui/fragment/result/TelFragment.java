/*
 * Shows a phone number, lets the user encode it as a telephone QR code, and copies or searches it.
 * newInstance stores a QRTel in the arguments, onCreate restores it, and onCreateView shows its
 * number read-only. Without a QRTel the field stays empty for typing. onSave wraps the number in a
 * Telephone scheme, saves the bitmap, decodes it again, and only after a successful decode writes
 * a dated QRModel and reports it to mListener. Each action reads edtNumber, so it must run after
 * onCreateView.
 */
package com.teltevo.qr.scanner.ui.fragment.result;

import android.content.ClipData;
import android.content.ClipboardManager;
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
import com.teltevo.qr.scanner.model.type.QRTel;
import com.teltevo.qr.scanner.task.DecodeBitmapQRTask;
import com.teltevo.qr.scanner.util.FileUtil;
import com.teltevo.qr.scanner.util.LogUtil;
import com.teltevo.qrgen.QRCode;
import com.teltevo.qrgen.core.scheme.Telephone;
import com.google.zxing.Result;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TelFragment extends BaseResultFragment {
    private final String TAG = this.getClass().getSimpleName();

    private static final String ARG_QR = "arg_qr";

    @BindView(R.id.edt_number)
    EditText edtNumber;
    @BindView(R.id.qr_image)
    ImageView imgQR;

    /**
     * Filled from the arguments in onCreate; null when the fragment was built without newInstance,
     * which leaves the number editable.
     */
    private QRTel mQRTel;

    public TelFragment() {
        // Required empty public constructor
    }

    /**
     * Passing the QRTel through setArguments keeps it across recreation by Android, unlike a
     * constructor argument.
     */
    public static TelFragment newInstance(QRTel qrTel) {
        TelFragment fragment = new TelFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_QR, qrTel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mQRTel = getArguments().getParcelable(ARG_QR);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tel, container, false);
        ButterKnife.bind(this, view);
        if (mQRTel != null) {
            // A number that came with the fragment cannot be focused or edited, so the saved code
            // matches it.
            edtNumber.setFocusable(false);
            edtNumber.setText(mQRTel.getNumber());
        }
        return view;
    }

    @Override
    public void onSave() {
        LogUtil.i(TAG, "onSave()");
        // Unlike the text and product screens, the number goes through the Telephone scheme first,
        // so the QR content is that scheme's encoding rather than the bare digits.
        Bitmap bmQR = QRCode
                .from(new Telephone().setTelephone(edtNumber.getText().toString())).withSize(720, 720)
                .bitmap();
        FileUtil.getInstance(getContext()).saveTmpQR(bmQR);

        // The row is inserted and the listener told only in onDecodeSuccess, from the decoded
        // Result, so the stored content is what the bitmap actually decodes to.
        new DecodeBitmapQRTask(bmQR, new DecodeBitmapQRTask.Listener() {
            @Override
            public void onDecodeSuccess(Result result) {
                LogUtil.i(TAG, "result: " + result.getText());
                Date date = new Date();
                // Time is formatted with a 24-hour clock and zero padding.
                String strDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
                QRModel qrModel = new QRModel(result, strDate);

                DBProxy.getInstance(getContext()).insertQRCreate(qrModel);
                mListener.onCreateQRSuccessful(qrModel);
            }

            @Override
            public void onDecodeFail() {

            }
        }).execute();
    }

    @Override
    public void onCopy() {
        // Copies the plain number as typed, not the scheme-wrapped QR content.
        String strQR = edtNumber.getText().toString();
        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(getContext().CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(getString(R.string.app_name), strQR));
        Toast.makeText(getContext(), getString(R.string.toast_copy), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSearch() {
        String strQR = edtNumber.getText().toString();
        String encodedURL = null;
        try {
            // For example +1 555 becomes %2B1+555; UTF-8 must exist on every Java platform, so
            // this catch is not expected to fire.
            encodedURL = URLEncoder.encode(strQR, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Opens a Google search with the encoded number after #q= through an ACTION_VIEW intent.
        Uri uriUrl = Uri.parse("http://www.google.com/#q=" + encodedURL);
        Intent intent = new Intent(Intent.ACTION_VIEW, uriUrl);
        startActivity(intent);
    }
}
