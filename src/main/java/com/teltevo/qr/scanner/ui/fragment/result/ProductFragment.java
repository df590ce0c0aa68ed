/*
 * Shows a product id in an edit field and turns that text into a stored QR code. newInstance puts
 * a QRProduct into the arguments, onCreate reads it back, and onCreateView fills and locks the
 * field with its id. onSave encodes the field, keeps the bitmap, decodes it again through
 * DecodeBitmapQRTask and on success records a timestamped QRModel and tells the inherited
 * mListener. onCopy and onSearch read the same field, so all three depend on onCreateView having
 * bound it.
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
import com.teltevo.qr.scanner.model.type.QRProduct;
import com.teltevo.qr.scanner.task.DecodeBitmapQRTask;
import com.teltevo.qr.scanner.util.FileUtil;
import com.teltevo.qr.scanner.util.LogUtil;
import com.teltevo.qrgen.QRCode;
import com.google.zxing.Result;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ProductFragment extends BaseResultFragment {
    private final String TAG = this.getClass().getSimpleName();

    private static final String ARG_QR = "arg_qr";

    @BindView(R.id.edt_product_id)
    EditText edtProduct;
    @BindView(R.id.qr_image)
    ImageView imgQR;

    /**
     * Set only in onCreate from the arguments; it stays null without newInstance, and then the
     * field is left empty and editable.
     */
    private QRProduct mQRProduct;

    public ProductFragment() {
        // Required empty public constructor
    }

    /**
     * The product travels in the arguments Bundle rather than in a field, so it is there again in
     * onCreate when Android recreates the fragment.
     */
    public static ProductFragment newInstance(QRProduct qrProduct) {
        ProductFragment fragment = new ProductFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_QR, qrProduct);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mQRProduct = getArguments().getParcelable(ARG_QR);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product, container, false);
        ButterKnife.bind(this, view);
        if (mQRProduct != null) {
            // Taking focus away keeps a scanned id from being typed over, so save, copy and search
            // act on that exact value.
            edtProduct.setFocusable(false);
            edtProduct.setText(mQRProduct.getProductID());
        }
        return view;
    }

    @Override
    public void onSave() {
        LogUtil.i(TAG, "onSave()");
        // Encodes the raw field text with no scheme wrapper, at a requested size of 720 by 720.
        Bitmap bmQR = QRCode.from(edtProduct.getText().toString()).withSize(720, 720).bitmap();
        FileUtil.getInstance(getContext()).saveTmpQR(bmQR);

        // The database row and the listener call happen only in onDecodeSuccess and are built from
        // the decoded Result, not from the typed text.
        new DecodeBitmapQRTask(bmQR, new DecodeBitmapQRTask.Listener() {
            @Override
            public void onDecodeSuccess(Result result) {
                LogUtil.i(TAG, "result: " + result.getText());
                Date date = new Date();
                // A 24-hour clock with zero-padded fields, so five seconds past the minute shows
                // as 05.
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
        String strQR = edtProduct.getText().toString();
        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(getContext().CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(getString(R.string.app_name), strQR));
        Toast.makeText(getContext(), getString(R.string.toast_copy), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSearch() {
        String strQR = edtProduct.getText().toString();
        String encodedURL = null;
        try {
            // Percent-encodes the query, for example a b&c becomes a+b%26c; every Java platform
            // must support UTF-8, so the catch is not expected to run.
            encodedURL = URLEncoder.encode(strQR, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The encoded text goes after #q= and is opened through an ACTION_VIEW intent.
        Uri uriUrl = Uri.parse("http://www.google.com/#q=" + encodedURL);
        Intent intent = new Intent(Intent.ACTION_VIEW, uriUrl);
        startActivity(intent);
    }
}
