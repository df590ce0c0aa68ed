/*
 * Shows one QR code's content in a fragment made for its type, in one of two modes picked from the
 * launching intent. A "type" extra opens an empty form with a Save button, while an "extra_qr"
 * extra holds a Gson-serialized zxing Result that is parsed and handed to the matching fragment as
 * a filled QR model. The Save, Copy and Search buttons only forward to that fragment, held in
 * mFragment. The fragment reports back through onCreateQRSuccessful, which sends the model as JSON
 * to CreateResultActivity and closes this screen, or through onCreateQRFail, which restores the
 * Save button. Banner and interstitial ads are requested on each resume.
 */
package com.teltevo.qr.scanner.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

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
import com.teltevo.qr.scanner.ui.fragment.result.BaseResultFragment;
import com.teltevo.qr.scanner.ui.fragment.result.ContactFragment;
import com.teltevo.qr.scanner.ui.fragment.result.EmailFragment;
import com.teltevo.qr.scanner.ui.fragment.result.EventFragment;
import com.teltevo.qr.scanner.ui.fragment.result.LocationFragment;
import com.teltevo.qr.scanner.ui.fragment.result.MessageFragment;
import com.teltevo.qr.scanner.ui.fragment.result.ProductFragment;
import com.teltevo.qr.scanner.ui.fragment.result.TelFragment;
import com.teltevo.qr.scanner.ui.fragment.result.TextFragment;
import com.teltevo.qr.scanner.ui.fragment.result.UrlFragment;
import com.teltevo.qr.scanner.ui.fragment.result.WifiFragment;
import com.teltevo.qr.scanner.util.LogUtil;
import com.teltevo.qr.scanner.util.StringUtil;
import com.google.android.gms.ads.AdListener;
import com.google.gson.Gson;
import com.google.zxing.Result;
import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.CalendarParsedResult;
import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.GeoParsedResult;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.ProductParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.SMSParsedResult;
import com.google.zxing.client.result.TelParsedResult;
import com.google.zxing.client.result.URIParsedResult;
import com.google.zxing.client.result.WifiParsedResult;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ResultActivity extends AppCompatActivity implements BaseResultFragment.OnFragmentInteractionListener {
    /**
     * Simple name of the runtime class, used as the log tag.
     */
    private final String TAG = getClass().getSimpleName();
    /**
     * These three fields are filled by ButterKnife.bind in onCreate and set back to null when the
     * bindings are released.
     */
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ic_done)
    ImageView icDone;
    @BindView(R.id.prg)
    ProgressBar prg;

    /**
     * Swaps the Save label for the progress bar before asking the fragment to save; the fragment's
     * outcome callback decides what shows next, and onCreateQRFail brings the label back.
     */
    @OnClick(R.id.tv_save)
    public void onSaveButtonClicked() {
        tvSave.setVisibility(View.GONE);
        icDone.setVisibility(View.GONE);
        prg.setVisibility(View.VISIBLE);
        // mFragment stays null when neither extra or an unlisted type chose a fragment; the click
        // then only shows the progress bar.
        if (mFragment != null) {
            mFragment.onSave();
        }
    }

    @OnClick(R.id.btn_back)
    public void onBackButtonClicked() {
        finish();
    }

    @OnClick(R.id.btn_copy)
    public void onCopyButtonClicked() {
        if (mFragment != null) {
            mFragment.onCopy();
        }

    }

    @OnClick(R.id.btn_search)
    public void onSearchButtonClicked() {
        if (mFragment != null) {
            mFragment.onSearch();
        }
    }

    /**
     * The fragment shown in frame_container. Each branch of onCreate assigns it just before
     * committing the replace, so the buttons address the same fragment the transaction shows.
     */
    private BaseResultFragment mFragment;

    /**
     * Inflates and binds the layout, then fills frame_container with one result fragment chosen
     * from the intent. If neither extra is present, nothing is added and mFragment stays null.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_result);
        // Binding must follow setContentView, because the views it looks up exist only once the
        // layout is inflated, and tvSave is used right below.
        ButterKnife.bind(this);
        if (getIntent() != null) {
            /**
             * Empty form of the requested type, to be filled in and saved
             */
            if (getIntent().hasExtra("type")) {
                // The "type" extra is tested first, so an intent carrying both extras opens the
                // empty form. The footer holding copy and search is hidden, leaving only Save.
                findViewById(R.id.footer).setVisibility(View.GONE);
                tvSave.setVisibility(View.VISIBLE);
                // The value must match one of these exact, case-sensitive names; any other string
                // leaves mFragment null and the container empty.
                switch (getIntent().getStringExtra("type")) {
                    case "Contact":
                        // Form fragments are created empty through their no-argument constructors,
                        // and each replace uses a lowercase tag named after the type.
                        mFragment = new ContactFragment();
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.frame_container, mFragment, "contact")
                                .commit();
                        break;
                    case "Email":
                        mFragment = new EmailFragment();
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.frame_container, mFragment, "email")
                                .commit();
                        break;
                    case "Event":
                        mFragment = new EventFragment();
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.frame_container, mFragment, "event")
                                .commit();
                        break;
                    case "Location":
                        mFragment = new LocationFragment();
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.frame_container, mFragment, "location")
                                .commit();
                        break;
                    case "Message":
                        mFragment = new MessageFragment();
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.frame_container, mFragment, "message")
                                .commit();
                        break;
                    case "Telephone":
                        mFragment = new TelFragment();
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.frame_container, mFragment, "tel")
                                .commit();
                        break;
                    case "Text":
                        mFragment = new TextFragment();
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.frame_container, mFragment, "text")
                                .commit();
                        break;
                    case "Url":
                        mFragment = new UrlFragment();
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.frame_container, mFragment, "url")
                                .commit();
                        break;
                    case "Wifi":
                        mFragment = new WifiFragment();
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.frame_container, mFragment, "wifi")
                                .commit();
                        break;
                    case "Product":
                        mFragment = new ProductFragment();
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.frame_container, mFragment, "product")
                                .commit();
                        break;
                }
            }
            /**
             * Show a scanned QR result, parsed by its type
             */
            else if (getIntent().hasExtra("extra_qr")) {
                // The footer is shown and Save hidden, the reverse of the form mode above.
                findViewById(R.id.footer).setVisibility(View.VISIBLE);
                tvSave.setVisibility(View.GONE);

                // Gson rebuilds the Result field by field from the JSON extra, and
                // result.getText() then holds the raw decoded string.
                final Result result = new Gson().fromJson(getIntent().getStringExtra("extra_qr"), Result.class);
                LogUtil.i(TAG, "result: " + result.getText());
                // ResultParser recognises the content's format from the text, so a text starting
                // with "tel:" gives TEL, and the cast in each case matches the subtype named by
                // the type read here.
                switch (ResultParser.parseResult(result).getType()) {

                    case ADDRESSBOOK:
                        final AddressBookParsedResult addressBook = (AddressBookParsedResult) ResultParser.parseResult(result);
                        // Names, addresses, phone numbers and emails arrive as arrays, and
                        // StringUtil joins each one into a single string before it fills the
                        // QRContact.
                        mFragment = ContactFragment.newInstance(
                                new QRContact()
                                        .setName(StringUtil.convertArrayToString(addressBook.getNames()))
                                        .setAddress(StringUtil.convertArrayToString(addressBook.getAddresses()))
                                        .setPhone(StringUtil.convertArrayToString(addressBook.getPhoneNumbers()))
                                        .setEmail(StringUtil.convertArrayToString(addressBook.getEmails()))
                        );
                        // replace drops whatever fragment the container held, and commit only
                        // schedules the transaction, which runs after onCreate returns.
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.frame_container, mFragment, "contact")
                                .commit();
                        break;
                    case EMAIL_ADDRESS:
                        final EmailAddressParsedResult email = (EmailAddressParsedResult) ResultParser.parseResult(result);


                        // Only the recipient list is an array; the body and subject are copied as
                        // parsed.
                        mFragment = EmailFragment.newInstance(
                                new QREmail()
                                        .setTo(StringUtil.convertArrayToString(email.getTos()))
                                        .setMessage(email.getBody())
                                        .setSubject(email.getSubject())
                        );

                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.frame_container, mFragment, "email")
                                .commit();
                        break;
                    case CALENDAR:
                        final CalendarParsedResult calendar = (CalendarParsedResult) ResultParser.parseResult(result);

                        // Uses the device's default locale, so month names follow the system
                        // language. The pattern gives a two-digit day, the full month name, a
                        // four-digit year and 24-hour time.
                        SimpleDateFormat formatter = new SimpleDateFormat("dd MMMM yyyy, HH:mm");
                        // The zxing timestamps are milliseconds since the epoch, the unit Date
                        // expects. An event with no end and no duration has an end of -1 and
                        // shows no end time.
                        Date startdate = new Date(calendar.getStartTimestamp());
                        Date enddate = new Date(calendar.getEndTimestamp());

                        mFragment = EventFragment.newInstance(
                                new QREvent()
                                        .setTitle(calendar.getSummary())
                                        .setDescription(calendar.getDescription())
                                        .setLocation(calendar.getLocation())
                                        .setBeginTime(formatter.format(startdate))
                                        .setEndTime(calendar.getEndTimestamp() < 0 ? "" : formatter.format(enddate))
                        );

                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.frame_container, mFragment, "event")
                                .commit();
                        break;
                    case GEO:
                        final GeoParsedResult geo = (GeoParsedResult) ResultParser.parseResult(result);

                        // The coordinates are doubles turned into text by string concatenation, so
                        // 48.8584 becomes "48.8584", while a value smaller than 0.001, such as
                        // 0.0001, becomes "1.0E-4".
                        mFragment = LocationFragment.newInstance(
                                new QRLocation()
                                        .setLatitude(geo.getLatitude() + "")
                                        .setLongitude(geo.getLongitude() + "")
                        );
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.frame_container, mFragment, "location")
                                .commit();
                        break;
                    case SMS:
                        final SMSParsedResult sms = (SMSParsedResult) ResultParser.parseResult(result);

                        // Several receiver numbers are joined into one string, and the body is
                        // copied as parsed.
                        mFragment = MessageFragment.newInstance(
                                new QRMessage()
                                        .setReceiver(StringUtil.convertArrayToString(sms.getNumbers()))
                                        .setMessage(sms.getBody())
                        );
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.frame_container, mFragment, "message")
                                .commit();
                        break;
                    case TEL:
                        final TelParsedResult tel = (TelParsedResult) ResultParser.parseResult(result);

                        mFragment = TelFragment.newInstance(
                                new QRTel()
                                        .setNumber(tel.getNumber())
                        );

                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.frame_container, mFragment, "tel")
                                .commit();
                        break;
                    case URI:
                        final URIParsedResult uri = (URIParsedResult) ResultParser.parseResult(result);

                        mFragment = UrlFragment.newInstance(
                                new QRUrl()
                                        .setUrl(uri.getURI())
                        );

                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.frame_container, mFragment, "url")
                                .commit();
                        break;
                    case WIFI:
                        final WifiParsedResult wifi = (WifiParsedResult) ResultParser.parseResult(result);

                        mFragment = WifiFragment.newInstance(
                                new QRWifi()
                                        .setSsid(wifi.getSsid())
                                        .setPassword(wifi.getPassword())
                        );

                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.frame_container, mFragment, "wifi")
                                .commit();
                        break;
                    case PRODUCT:
                        // For product barcodes, the parsed product ID is the only field carried
                        // into the model.
                        final ProductParsedResult product = (ProductParsedResult) ResultParser.parseResult(result);

                        mFragment = ProductFragment.newInstance(
                                new QRProduct()
                                        .setProductID(product.getProductID())
                        );
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.frame_container, mFragment, "product")
                                .commit();
                        break;
                    default:
                        // Every other parsed type, including plain TEXT, ISBN and VIN, lands here
                        // and shows the raw decoded text.
                        mFragment = TextFragment.newInstance(new QRText(result.getText()));

                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.frame_container, mFragment, "text")
                                .commit();
                        break;
                }
            }
        }
    }


    @Override
    public void onCreateQRSuccessful(QRModel qrModel) {
        LogUtil.i(TAG, "onCreateQRSuccessful");
        Gson gson = new Gson();
        String qr = gson.toJson(qrModel);

        Intent intent = new Intent(this, CreateResultActivity.class);
        intent.putExtra("extra_qr", qr);

        startActivity(intent);
        finish();
    }

    @Override
    public void onCreateQRFail() {
        tvSave.setVisibility(View.VISIBLE);
        prg.setVisibility(View.GONE);
        icDone.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including a return from another screen, so an interstitial is
        // requested each time; its close listener does nothing, which leaves the user on this
        // screen.
        super.onResume();
        // The banner goes into the banner_ads view with a default AdListener that reacts to no
        // events.
        AdsManager.getInstance(this).showBannerAd(findViewById(R.id.banner_ads), new AdListener());
        AdsManager.getInstance(this).showInterstitialAd(AdsManager.intersAds, new InterstitialAdListener() {
            @Override
            public void onAdClosed() {
            }
        });
    }
}
