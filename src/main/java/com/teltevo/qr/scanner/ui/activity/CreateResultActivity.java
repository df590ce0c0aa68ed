/*
 * Shows a QR code the user has just created and lets them save or share it. onCreate loads the
 * temporary QR bitmap through FileUtil and reads the QRModel passed as JSON in the extra_qr extra.
 * It formats the creation time and lets ZXing's ResultParser pick the content type, which chooses
 * the label text, icon and badge colour. Save and share each wait for an interstitial ad to close.
 * Saving then goes through the EasyPermissions storage flow before it writes the image and asks
 * the media scanner to index it.
 */
package com.teltevo.qr.scanner.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltevo.qr.scanner.R;
import com.teltevo.qr.scanner.ads.AdsManager;
import com.teltevo.qr.scanner.ads.InterstitialAdListener;
import com.teltevo.qr.scanner.model.QRModel;
import com.teltevo.qr.scanner.model.type.QRContact;
import com.teltevo.qr.scanner.model.type.QREmail;
import com.teltevo.qr.scanner.model.type.QREvent;
import com.teltevo.qr.scanner.model.type.QRLocation;
import com.teltevo.qr.scanner.model.type.QRMessage;
import com.teltevo.qr.scanner.model.type.QRProduct;
import com.teltevo.qr.scanner.model.type.QRTel;
import com.teltevo.qr.scanner.model.type.QRText;
import com.teltevo.qr.scanner.model.type.QRUrl;
import com.teltevo.qr.scanner.model.type.QRWifi;
import com.teltevo.qr.scanner.util.FileUtil;
import com.teltevo.qr.scanner.util.LogUtil;
import com.teltevo.qr.scanner.util.StringUtil;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.gson.Gson;
import com.google.zxing.Result;
import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.CalendarParsedResult;
import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.GeoParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.ProductParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.SMSParsedResult;
import com.google.zxing.client.result.TelParsedResult;
import com.google.zxing.client.result.URIParsedResult;
import com.google.zxing.client.result.WifiParsedResult;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class CreateResultActivity extends AppCompatActivity implements
        EasyPermissions.PermissionCallbacks {
    /**
     * The view fields are filled by ButterKnife.bind in onCreate and stay null before that call.
     */
    @BindView(R.id.img_qr)
    ImageView imgQR;

    @BindView(R.id.tv_display)
    TextView tvDisplay;

    @BindView(R.id.bg_icon)
    CardView bgIcon;

    @BindView(R.id.icon)
    ImageView icon;

    @BindView(R.id.tv_created)
    TextView tvCreated;

    private final String TAG = getClass().getSimpleName();
    /**
     * Request code passed to EasyPermissions with the storage request; the permission callbacks
     * below do not check it.
     */
    private int STORAGE_PERM = 1001;

    /**
     * The permission check, and so the save, runs only from the ad listener's onAdClosed, not when
     * the button is tapped.
     */
    @OnClick(R.id.btn_save)
    public void saveQRImage() {
        AdsManager.getInstance(this).showInterstitialAd(AdsManager.intersAds, new InterstitialAdListener() {
            @Override
            public void onAdClosed() {
                requestStoragePermission();
            }
        });
    }

    @OnClick(R.id.btn_share)
    public void shareQRImage() {
        AdsManager.getInstance(this).showInterstitialAd(AdsManager.intersAds, new InterstitialAdListener() {
            @Override
            public void onAdClosed() {
                // Nothing is written here: tmp_qr.jpg must already exist in getFilesDir() for the
                // share to carry an image.
                File file = new File(getFilesDir(), "tmp_qr.jpg");
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // The flag lets whichever app receives the intent read the content URI without
                // holding storage permission.
                shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // getUriForFile needs a FileProvider declared with this exact authority and a path
                // that covers the files directory; otherwise it throws IllegalArgumentException.
                Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), "com.teltevo.qr.scanner", file);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                startActivity(Intent.createChooser(shareIntent, ""));
            }
        });
    }

    @OnClick(R.id.btn_cancel)
    public void cancel() {
        finish();
    }

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so the Toast inside the ad listener in saveQR has the activity as its context.
        mContext = this;
        // Set before setContentView, so the layout is inflated into a window that already hides
        // the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_create_result);
        ButterKnife.bind(this);
        // Without the extra, the method returns before any data is shown; onResume still loads its
        // ads.
        if (getIntent() == null || !getIntent().hasExtra("extra_qr")) return;
        Bitmap tmpQR = FileUtil.getInstance(this).getTmpQR();
        Glide.with(this).load(tmpQR).into(imgQR);
        // extra_qr holds a QRModel serialized as JSON; getResult supplies the ZXing Result that
        // drives the type switch below.
        QRModel model = new Gson().fromJson(getIntent().getStringExtra("extra_qr"), QRModel.class);
        Result result = model.getResult();

        // The stored creation time is read as year-month-day with 24-hour time and seconds. It is
        // shown as day/month/year with hours and minutes only, so the seconds are dropped.
        SimpleDateFormat parseFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat displayFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");

        Date date = null;
        try {
            date = parseFormat.parse(model.getCreated());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String displayDate = displayFormat.format(date);
        tvCreated.setText(displayDate);

        // Each case below parses the result again and casts it to the subclass that matches the
        // reported type. Types with no case, such as ISBN or VIN, leave the label, icon and badge
        // as the layout sets them.
        ParsedResult parseResult = ResultParser.parseResult(result);
        ParsedResultType type = parseResult.getType();
        switch (type) {
            case ADDRESSBOOK: {
                AddressBookParsedResult addressBook = (AddressBookParsedResult) ResultParser.parseResult(result);
                // convertArrayToString joins each array field into one string; only the joined
                // names reach the label.
                QRContact qrContact = new QRContact()
                        .setName(StringUtil.convertArrayToString(addressBook.getNames()))
                        .setAddress(StringUtil.convertArrayToString(addressBook.getAddresses()))
                        .setPhone(StringUtil.convertArrayToString(addressBook.getPhoneNumbers()))
                        .setEmail(StringUtil.convertArrayToString(addressBook.getEmails()));
                tvDisplay.setText(qrContact.getName());
                icon.setImageResource(R.drawable.ic_contact);
                bgIcon.setCardBackgroundColor(Color.parseColor("#FA8D01"));
            }
            break;
            case EMAIL_ADDRESS: {
                EmailAddressParsedResult email = (EmailAddressParsedResult) ResultParser.parseResult(result);
                QREmail qrEmail = new QREmail()
                        .setTo(StringUtil.convertArrayToString(email.getTos()))
                        .setMessage(email.getBody())
                        .setSubject(email.getSubject());
                // The label shows the joined recipient addresses, not the subject or body.
                tvDisplay.setText(qrEmail.getTo());
                icon.setImageResource(R.drawable.ic_email);
                bgIcon.setCardBackgroundColor(Color.parseColor("#F75156"));
            }
            break;
            case CALENDAR: {
                CalendarParsedResult calendar = (CalendarParsedResult) ResultParser.parseResult(result);
                // The start and end timestamps are epoch milliseconds and keep only day/month/year
                // here; the title comes from getDisplayResult.
                DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
                Date beginTime = new Date(calendar.getStartTimestamp());
                Date endTime = new Date(calendar.getEndTimestamp());
                QREvent qrEvent = new QREvent().setTitle(calendar.getDisplayResult())
                        .setDescription(calendar.getDescription())
                        .setLocation(calendar.getLocation())
                        .setBeginTime(formatter.format(beginTime))
                        .setEndTime(formatter.format(endTime));
                tvDisplay.setText(qrEvent.getTitle());
                icon.setImageResource(R.drawable.ic_event);
                bgIcon.setCardBackgroundColor(Color.parseColor("#9C27B0"));
            }
            break;
            case GEO: {
                GeoParsedResult geo = (GeoParsedResult) ResultParser.parseResult(result);
                // The doubles become strings by concatenation with "", so latitude 10.5 and
                // longitude 106.7 display as "10.5 106.7".
                QRLocation qrLocation = new QRLocation()
                        .setLatitude(geo.getLatitude() + "")
                        .setLongitude(geo.getLongitude() + "");
                tvDisplay.setText(qrLocation.getLatitude() + " " + qrLocation.getLongitude());
                icon.setImageResource(R.drawable.ic_location);
                bgIcon.setCardBackgroundColor(Color.parseColor("#FA8D01"));
            }
            break;
            case TEXT: {
                // Plain text has no structured parse, so the raw decoded text is shown as-is.
                QRText qrText = new QRText(result.getText());
                tvDisplay.setText(qrText.getText());
                icon.setImageResource(R.drawable.ic_text);
                bgIcon.setCardBackgroundColor(Color.parseColor("#888C98"));
            }
            break;
            case SMS: {
                SMSParsedResult sms = (SMSParsedResult) ResultParser.parseResult(result);
                QRMessage qrMessage = new QRMessage()
                        .setReceiver(StringUtil.convertArrayToString(sms.getNumbers()))
                        .setMessage(sms.getBody());
                // The label shows the message body; the joined receiver numbers are not displayed.
                tvDisplay.setText(qrMessage.getMessage());
                icon.setImageResource(R.drawable.ic_message);
                bgIcon.setCardBackgroundColor(Color.parseColor("#7DC145"));
            }
            break;
            case TEL: {
                TelParsedResult tel = (TelParsedResult) ResultParser.parseResult(result);
                QRTel qrTel = new QRTel().setNumber(tel.getNumber());
                tvDisplay.setText(qrTel.getNumber());
                icon.setImageResource(R.drawable.ic_tel);
                bgIcon.setCardBackgroundColor(Color.parseColor("#39796B"));
            }
            break;
            case URI: {
                URIParsedResult uri = (URIParsedResult) ResultParser.parseResult(result);
                QRUrl qrUrl = new QRUrl().setUrl(uri.getURI());
                tvDisplay.setText(qrUrl.getUrl());
                icon.setImageResource(R.drawable.ic_url);
                bgIcon.setCardBackgroundColor(Color.parseColor("#fbc02d"));
            }
            break;
            case WIFI: {
                WifiParsedResult wifi = (WifiParsedResult) ResultParser.parseResult(result);
                QRWifi qrWifi = new QRWifi().setSsid(wifi.getSsid()).setPassword(wifi.getPassword());
                tvDisplay.setText(qrWifi.getSsid());
                icon.setImageResource(R.drawable.ic_wifi);
                bgIcon.setCardBackgroundColor(Color.parseColor("#0097a7"));
            }
            break;
            case PRODUCT: {
                ProductParsedResult product = (ProductParsedResult) ResultParser.parseResult(result);
                QRProduct qrProduct = new QRProduct().setProductID(product.getProductID());
                tvDisplay.setText(qrProduct.getProductID());
                icon.setImageResource(R.drawable.ic_product);
                bgIcon.setCardBackgroundColor(Color.parseColor("#d32f2f"));
            }
            break;
        }
    }

    /**
     * EasyPermissions calls this after the user grants the request; it saves whatever the
     * requestCode is.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        saveQR();
    }

    /**
     * A denial does nothing, so the image is not saved and no message is shown.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions match the request and call
        // onPermissionsGranted or onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * With the permission already held, the image is saved at once. Otherwise EasyPermissions
     * shows the rationale and asks, and the save waits for onPermissionsGranted.
     */
    private void requestStoragePermission() {
        String[] params = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, params)) {
            LogUtil.i(TAG, "has permission");
            saveQR();
        } else {
            LogUtil.i(TAG, "request permisison");
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_storage), STORAGE_PERM, params);
        }
    }

    private void saveQR() {
        try {
            // saveTmpQRToExternalStorage returns the path of the written file. The scan broadcast
            // asks the media scanner to index that path, so gallery apps can list the image.
            String filePath = FileUtil.getInstance(this).saveTmpQRToExternalStorage();
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filePath)));
            // A second interstitial follows the save, and the success toast appears only when it
            // closes. An IOException skips both the ad and the toast and is only printed.
            AdsManager.getInstance(this).showInterstitialAd(AdsManager.intersAds, new InterstitialAdListener() {
                @Override
                public void onAdClosed() {
                    Toast.makeText(mContext, getString(R.string.toast_save_success), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so returning from the share chooser or the permission dialog loads
        // the banner again and asks for another interstitial, whose close handler does nothing.
        AdsManager.getInstance(this).showBannerAd(findViewById(R.id.banner_ads), new AdListener());
        AdsManager.getInstance(this).showInterstitialAd(AdsManager.intersAds, new InterstitialAdListener() {
            @Override
            public void onAdClosed() {

            }
        });
    }
}
