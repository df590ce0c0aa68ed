/*
 * Shows a URL, checks it, encodes it as a URL QR code and opens it in a browser. A QRUrl given to
 * newInstance is restored in onCreate and shown read-only by onCreateView; otherwise the field is
 * free for input. onSave refuses text that URLUtil does not accept and tells mListener the
 * creation failed. Valid text goes through a Url scheme and the bitmap is saved, then decoded
 * again. A successful decode stores and reports a dated QRModel. Every action reads edtUrl, so it
 * needs onCreateView to have run.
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
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltevo.qr.scanner.R;
import com.teltevo.qr.scanner.database.DBProxy;
import com.teltevo.qr.scanner.model.QRModel;
import com.teltevo.qr.scanner.model.type.QRUrl;
import com.teltevo.qr.scanner.task.DecodeBitmapQRTask;
import com.teltevo.qr.scanner.util.FileUtil;
import com.teltevo.qr.scanner.util.LogUtil;
import com.teltevo.qrgen.QRCode;
import com.teltevo.qrgen.core.scheme.Url;
import com.google.zxing.Result;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UrlFragment extends BaseResultFragment {
    private final String TAG = this.getClass().getSimpleName();

    private static final String ARG_QR = "arg_qr";

    @BindView(R.id.edt_url)
    EditText edtUrl;
    @BindView(R.id.qr_image)
    ImageView imgQR;

    /**
     * Set from the arguments in onCreate; when null the URL field is left editable.
     */
    private QRUrl mQRUrl;

    public UrlFragment() {
        // Required empty public constructor
    }

    /**
     * Storing the QRUrl in the arguments rather than a field keeps it through recreation of the
     * fragment by Android.
     */
    public static UrlFragment newInstance(QRUrl qrUrl) {
        UrlFragment fragment = new UrlFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_QR, qrUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mQRUrl = getArguments().getParcelable(ARG_QR);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_url, container, false);
        ButterKnife.bind(this, view);
        if (mQRUrl != null) {
            // A URL that came in with the fragment cannot be focused or changed.
            edtUrl.setFocusable(false);
            edtUrl.setText(mQRUrl.getUrl());
        }
        return view;
    }

    @Override
    public void onSave() {
        if (!URLUtil.isValidUrl(edtUrl.getText().toString())) {
            Toast.makeText(getContext(), getString(R.string.url_invalid), Toast.LENGTH_SHORT).show();
            // Only this path reports failure to the listener; it returns before any bitmap is
            // built.
            mListener.onCreateQRFail();
        } else {
            LogUtil.i(TAG, "onSave()");
            // The text is wrapped in a Url scheme before encoding, not encoded raw.
            Bitmap bmQR = QRCode
                    .from(new Url().setUrl(edtUrl.getText().toString())).withSize(720, 720)
                    .bitmap();

            FileUtil.getInstance(getContext()).saveTmpQR(bmQR);

            // The row and the success callback come only after the bitmap decodes, and they use
            // the decoded Result.
            new DecodeBitmapQRTask(bmQR, new DecodeBitmapQRTask.Listener() {
                @Override
                public void onDecodeSuccess(Result result) {
                    LogUtil.i(TAG, "result: " + result.getText());
                    Date date = new Date();
                    // The date is in 24-hour form with zero-padded fields.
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
    }

    @Override
    public void onCopy() {
        String strQR = edtUrl.getText().toString();
        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(getContext().CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(getString(R.string.app_name), strQR));
        Toast.makeText(getContext(), getString(R.string.toast_copy), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSearch() {
        String strUri = edtUrl.getText().toString();
        if (!strUri.startsWith("http://") && !strUri.startsWith("https://"))
            strUri = "http://" + strUri;
        // Passes the URL straight to ACTION_VIEW without a search wrapper, unlike the other result
        // screens.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(strUri));
        startActivity(intent);

    }
}
