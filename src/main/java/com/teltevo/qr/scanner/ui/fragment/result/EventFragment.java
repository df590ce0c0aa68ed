/*
 * Shows a calendar event read from a QR code, or lets the user enter one and turn it into a new QR
 * code. A QREvent passed to newInstance is read back in onCreate. If one is present, onCreateView
 * fills the fields and makes them non-focusable; otherwise the fields stay editable, and the two
 * time labels open date-time pickers that set mBeginDate and mEndDate. onSave needs both dates. It
 * encodes the event as a QR bitmap and decodes that bitmap again; on success it stores the decoded
 * result and reports it to mListener.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltevo.qr.scanner.R;
import com.teltevo.qr.scanner.database.DBProxy;
import com.teltevo.qr.scanner.model.QRModel;
import com.teltevo.qr.scanner.model.type.QREvent;
import com.teltevo.qr.scanner.task.DecodeBitmapQRTask;
import com.teltevo.qr.scanner.util.FileUtil;
import com.teltevo.qr.scanner.util.LogUtil;
import com.teltevo.qrgen.QRCode;
import com.teltevo.qrgen.core.scheme.EVent;
import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;
import com.google.zxing.Result;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class EventFragment extends BaseResultFragment {

    /**
     * Written by newInstance and read by onCreate, so both sides must use this same key.
     */
    private static final String ARG_QR = "qr_contact";
    private final String TAG = getClass().getSimpleName();
    @BindView(R.id.qr_image)
    ImageView imgQR;
    @BindView(R.id.edt_title)
    EditText edtTitle;
    @BindView(R.id.edt_location)
    EditText edtLocation;
    @BindView(R.id.edt_description)
    EditText edtDescription;
    @BindView(R.id.tv_begin_time)
    TextView tvBeginTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;

    private QREvent mQREvent;
    /**
     * Set only by the two date pickers. onSave formats both, so until both pickers have been used
     * it refuses to save.
     */
    private Date mBeginDate, mEndDate;

    /**
     * Opens a picker that starts at the current time. When the user confirms, it stores the chosen
     * moment in mBeginDate and shows it as a two-digit day, full month name, four-digit year and
     * 24-hour time, using the device's default time zone and locale.
     */
    @OnClick(R.id.tv_begin_time)
    public void setBeginTime() {
        new SlideDateTimePicker.Builder(getFragmentManager())
                .setListener(new SlideDateTimeListener() {
                    @Override
                    public void onDateTimeSet(Date date) {
                        mBeginDate = date;
                        SimpleDateFormat format = new SimpleDateFormat("dd MMMM yyyy, HH:mm");
                        tvBeginTime.setText(format.format(date));
                    }
                })
                .setInitialDate(new Date())
                .build()
                .show();
    }

    /**
     * Mirror of setBeginTime for the end time, writing mEndDate and tvEndTime.
     */
    @OnClick(R.id.tv_end_time)
    public void setEndTime() {
        new SlideDateTimePicker.Builder(getFragmentManager())
                .setListener(new SlideDateTimeListener() {
                    @Override
                    public void onDateTimeSet(Date date) {
                        mEndDate = date;
                        SimpleDateFormat format = new SimpleDateFormat("dd MMMM yyyy, HH:mm");
                        tvEndTime.setText(format.format(date));
                    }
                })
                .setInitialDate(new Date())
                .build()
                .show();
    }

    /**
     * Puts the event into the fragment's arguments rather than a field, because arguments are kept
     * when the system recreates the fragment.
     */
    public static EventFragment newInstance(QREvent qrEvent) {
        EventFragment fragment = new EventFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_QR, qrEvent);
        fragment.setArguments(args);
        return fragment;
    }

    public EventFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, or no event under the key, mQREvent stays null and the fragment opens
        // in edit mode.
        if (getArguments() != null) {
            mQREvent = getArguments().getParcelable(ARG_QR);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event, container, false);
        // Must run before any field is touched, because until then the view fields are null.
        ButterKnife.bind(this, view);

        if (mQREvent != null) {
            // view mode
            edtTitle.setFocusable(false);
            edtLocation.setFocusable(false);
            edtDescription.setFocusable(false);
            tvBeginTime.setFocusable(false);
            tvEndTime.setFocusable(false);

            edtTitle.setText(mQREvent.getTitle());
            edtLocation.setText(mQREvent.getLocation());
            edtDescription.setText(mQREvent.getDescription());
            tvBeginTime.setText(mQREvent.getBeginTime());
            tvEndTime.setText(mQREvent.getEndTime());
        }

        return view;
    }

    @Override
    public void onSave() {
        LogUtil.i(TAG, "onSave()");
        // Calling onCreateQRFail lets the host react to the refused save instead of waiting for a
        // success that will not come.
        if (mBeginDate == null || mEndDate == null) {
            Toast.makeText(getContext(), getString(R.string.event_time_missing), Toast.LENGTH_SHORT).show();
            mListener.onCreateQRFail();
            return;
        }
        // Compact date-time form: 8 date digits, a literal T, 6 time digits and a literal Z, 16
        // characters in all. The fields are written in UTC, as the Z says.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");
        // The picked dates are converted here, so a time picked as 14:30 on a device at UTC+2 is
        // written as 123000 in the time part.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        final String beginTime = format.format(mBeginDate);
        final String endTime = format.format(mEndDate);
        LogUtil.i(TAG, "onSave() " + beginTime);
        // The title becomes the event summary, and each text field is taken as typed, empty ones
        // included.
        EVent event = new EVent()
                .setSummary(edtTitle.getText().toString())
                .setLocation(edtLocation.getText().toString())
                .setDescription(edtDescription.getText().toString())
                .setStartTime(beginTime)
                .setEndTime(endTime);

        LogUtil.i(TAG, "onSave(): " + event.toString());
        // Renders the event as a 720 by 720 pixel QR image.
        final Bitmap myBitmap = QRCode.from(event).withSize(720, 720).bitmap();
        // The temporary copy is written before decoding starts, so it exists whether or not
        // decoding later succeeds.
        FileUtil.getInstance(getContext()).saveTmpQR(myBitmap);
        // Decoding the freshly rendered image yields the zxing Result that the saved record is
        // built from. The record therefore holds what a scanner reads back from the image, not the
        // field text.
        new DecodeBitmapQRTask(myBitmap, new DecodeBitmapQRTask.Listener() {
            @Override
            public void onDecodeSuccess(Result result) {
                LogUtil.i(TAG, "result: " + result.getText());
                Date date = new Date();
                // The creation time is stamped in the device's local time zone, unlike the UTC
                // event times.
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
        // Copies the title, location and description, each ending in a newline; the begin and end
        // times are not included.
        final String formatText =
                edtTitle.getText().toString() + "\n"
                        + edtLocation.getText().toString() + "\n"
                        + edtDescription.getText().toString() + "\n";
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData data = ClipData.newPlainText(getString(R.string.app_name), formatText);
        clipboard.setPrimaryClip(data);
        Toast.makeText(getContext(), getString(R.string.toast_copy), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSearch() {
        // Joins the three fields with single spaces, then URL-encodes the result as UTF-8. A title
        // of Team meet, a location of Hall and an empty description give Team+meet+Hall+.
        final String searchString =
                edtTitle.getText().toString() + " " +
                        edtLocation.getText().toString() + " " +
                        edtDescription.getText().toString();
        String encodedURL = null;
        try {
            encodedURL = URLEncoder.encode(searchString, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The encoded text goes after #q= in the search address, which opens in whichever app
        // handles ACTION_VIEW for it.
        Uri uri = Uri.parse("http://www.google.com/#q=" + encodedURL);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

}
