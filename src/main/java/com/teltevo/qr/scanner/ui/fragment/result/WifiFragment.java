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
import com.teltevo.qr.scanner.model.type.QRWifi;
import com.teltevo.qr.scanner.task.DecodeBitmapQRTask;
import com.teltevo.qr.scanner.util.FileUtil;
import com.teltevo.qr.scanner.util.LogUtil;
import com.teltevo.qrgen.QRCode;
import com.teltevo.qrgen.core.scheme.Wifi;
import com.google.zxing.Result;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Screen for a Wi-Fi QR code: network name and password. It is read-only when given a QRWifi;
 * otherwise it builds a new code from the typed values.
 */
public class WifiFragment extends BaseResultFragment {

    private static final String ARG_QR = "arg_qr";
    private final String TAG = getClass().getSimpleName();
    @BindView(R.id.qr_image)
    ImageView imgQR;
    @BindView(R.id.edt_ssid)
    EditText edtSsid;
    @BindView(R.id.edt_password)
    EditText edtPassword;

    private QRWifi mQRWifi;

    public static WifiFragment newInstance(QRWifi qrWifi) {
        WifiFragment fragment = new WifiFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_QR, qrWifi);
        fragment.setArguments(args);
        return fragment;
    }

    public WifiFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mQRWifi = getArguments().getParcelable(ARG_QR);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wifi, container, false);
        ButterKnife.bind(this, view);
        if (mQRWifi != null) {
            // view mode
            edtSsid.setFocusable(false);
            edtPassword.setFocusable(false);

            edtSsid.setText(mQRWifi.getSsid());
            edtPassword.setText(mQRWifi.getPassword());
        }
        return view;
    }

    @Override
    public void onSave() {
        LogUtil.i(TAG, "onSave()");
        Wifi wifi = new Wifi()
                .setSsid(edtSsid.getText().toString())
                .setPsk(edtPassword.getText().toString());
        final Bitmap myBitmap = QRCode.from(wifi).withSize(720, 720).bitmap();
        FileUtil.getInstance(getContext()).saveTmpQR(myBitmap);
        new DecodeBitmapQRTask(myBitmap, new DecodeBitmapQRTask.Listener() {
            @Override
            public void onDecodeSuccess(Result result) {
                LogUtil.i(TAG, "result: " + result.getText());
                Date date = new Date();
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
        // Network name and password, each on its own line.
        final String formatText =
                edtSsid.getText().toString() + "\n"
                        + edtPassword.getText().toString() + "\n";
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData data = ClipData.newPlainText(getString(R.string.app_name), formatText);
        clipboard.setPrimaryClip(data);
        Toast.makeText(getContext(), getString(R.string.toast_copy), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSearch() {
        String encodedURL = null;
        try {
            encodedURL = URLEncoder.encode(edtSsid.getText().toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Uri uri = Uri.parse("http://www.google.com/#q=" + encodedURL);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }
}
