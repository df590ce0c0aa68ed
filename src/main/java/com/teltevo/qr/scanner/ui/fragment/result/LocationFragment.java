/*
 * Shows a geographic point read from a QR code, or lets the user type a latitude and longitude and
 * turn them into a new QR code. A QRLocation passed to newInstance is read back in onCreate; when
 * it is present, onCreateView fills both fields and makes them non-focusable. onSave encodes the
 * two fields as a geo point in a 720 by 720 QR bitmap and saves a temporary copy. It then decodes
 * the bitmap again and, on success, stores the decoded result with a timestamp and hands it to
 * mListener. onCopy and onSearch use the fields' current text.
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
import com.teltevo.qr.scanner.model.type.QRLocation;
import com.teltevo.qr.scanner.task.DecodeBitmapQRTask;
import com.teltevo.qr.scanner.util.FileUtil;
import com.teltevo.qr.scanner.util.LogUtil;
import com.teltevo.qrgen.QRCode;
import com.teltevo.qrgen.core.scheme.GeoInfo;
import com.google.zxing.Result;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class LocationFragment extends BaseResultFragment {

    /**
     * The same key is written in newInstance and read in onCreate.
     */
    private static final String ARG_QR = "qr_contact";
    private final String TAG = getClass().getSimpleName();
    @BindView(R.id.qr_image)
    ImageView imgQR;
    @BindView(R.id.edt_lat)
    EditText edtLat;
    @BindView(R.id.edt_long)
    EditText edtLong;

    private QRLocation mQRLocation;

    public static LocationFragment newInstance(QRLocation qrLocation) {
        LocationFragment fragment = new LocationFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_QR, qrLocation);
        fragment.setArguments(args);
        return fragment;
    }

    public LocationFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mQRLocation stays null and the fields stay editable.
        if (getArguments() != null) {
            mQRLocation = getArguments().getParcelable(ARG_QR);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_location, container, false);
        ButterKnife.bind(this, view);

        if (mQRLocation != null) {
            // view mode
            edtLat.setFocusable(false);
            edtLong.setFocusable(false);

            edtLat.setText(mQRLocation.getLatitude());
            edtLong.setText(mQRLocation.getLongitude());
        }

        return view;
    }

    @Override
    public void onSave() {
        LogUtil.i(TAG, "onSave()");

        // Latitude goes first and longitude second, and GeoInfo receives the points in this list
        // order. The text is passed as typed, with no parsing.
        ArrayList<String> list = new ArrayList<>();
        list.add(edtLat.getText().toString());
        list.add(edtLong.getText().toString());
        GeoInfo geoInfo = new GeoInfo().setPoints(list);
        LogUtil.i(TAG, "onSave(): " + geoInfo.toString());

        final Bitmap myBitmap = QRCode.from(geoInfo).withSize(720, 720).bitmap();
        FileUtil.getInstance(getContext()).saveTmpQR(myBitmap);
        // The stored record is built from what the decoder reads back from the rendered image, not
        // from the two fields.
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
        // Puts each coordinate on its own line, so latitude 10.5 and longitude 106.7 copy as 10.5,
        // a newline, 106.7 and a newline.
        final String formatText =
                edtLat.getText().toString() + "\n"
                        + edtLong.getText().toString() + "\n";
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData data = ClipData.newPlainText(getString(R.string.app_name), formatText);
        clipboard.setPrimaryClip(data);
        Toast.makeText(getContext(), getString(R.string.toast_copy), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSearch() {
        // With latitude 10.5 and longitude 106.7 this gives geo:10.5,106.7.
        final String geo = "geo:" + edtLat.getText().toString() + "," + edtLong.getText().toString();
        LogUtil.i(TAG, "geo: " + geo);
        Uri gmmIntentUri = Uri.parse(geo);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        // Restricts the intent to that one package. If no installed activity in it can handle the
        // URI, resolveActivity returns null and nothing is launched.
        mapIntent.setPackage("com.google.android.apps.maps");
        if (mapIntent.resolveActivity(getContext().getPackageManager()) != null) {
            startActivity(mapIntent);
        }
    }
}
