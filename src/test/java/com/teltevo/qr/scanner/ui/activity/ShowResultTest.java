/*
 * These Robolectric tests drive ResultActivity from outside. open() turns a ZXing Result into JSON
 * with Gson and passes it in the "extra_qr" extra, then runs the activity through setup. click()
 * presses a view and drains the main looper, so work posted by the click has run before the test
 * checks anything. The first test checks which result fragment each kind of text lands in, one
 * filled field, and that the field cannot take focus. The second test checks Copy, Search (web and
 * maps) and Back.
 */
package com.teltevo.qr.scanner.ui.activity;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.teltevo.qr.scanner.R;
import com.teltevo.qr.scanner.TestSupport;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J3: ResultActivity shows a scanned code in its type's fragment, read-only, with Copy, Search
 * and Back.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowResultTest {
    /**
     * The same Application supplies the intents' context, the clipboard service and the package
     * manager that the maps case registers with.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so each test starts from the state TestSupport resets, and one
        // test's activities leave nothing behind for the next.
        TestSupport.resetSingletons();
    }

    /**
     * The Result carries only text and format (raw bytes and result points are null), so the
     * activity has to work out the code's type from these two alone.
     */
    private ResultActivity open(String text, BarcodeFormat format) {
        Intent intent = new Intent(app, ResultActivity.class)
                .putExtra("extra_qr", new Gson().toJson(new Result(text, null, null, format)));
        // setup() drives create, start, resume and visible, so the fragment is attached and filled
        // before get() returns.
        return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
    }

    private void click(ResultActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Without idling, a toast, clipboard write or started intent that the click posts to the
        // main looper could still be queued when the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsEachTypeFilledAndReadOnly() {
        // Each row is raw text, expected fragment class, field id and expected field text; for
        // example "smsto:555:hello" should give MessageFragment with edt_message reading "hello".
        Object[][] cases = {
                // A contact without an address: ZXing leaves that field null.
                {"BEGIN:VCARD\nFN:Ann Lee\nTEL:555\nEND:VCARD", ContactFragment.class, R.id.edt_address, ""},
                {"BEGIN:VCARD\nFN:Ann Lee\nTEL:555\nEND:VCARD", ContactFragment.class, R.id.edt_name, "Ann Lee"},
                {"mailto:a@b.co?subject=Hi&body=Yo", EmailFragment.class, R.id.edt_subject, "Hi"},
                {"BEGIN:VEVENT\nSUMMARY:Party\nDTSTART:20261217T101500Z\nDTEND:20261217T111500Z\nEND:VEVENT",
                        EventFragment.class, R.id.edt_title, "Party"},
                // An event with no end and no duration shows no end time.
                {"BEGIN:VEVENT\nSUMMARY:Party\nDTSTART:20261217T101500Z\nEND:VEVENT", EventFragment.class, R.id.tv_end_time, ""},
                {"geo:10.5,-20.25", LocationFragment.class, R.id.edt_long, "-20.25"},
                {"smsto:555:hello", MessageFragment.class, R.id.edt_message, "hello"},
                {"tel:555", TelFragment.class, R.id.edt_number, "555"},
                {"just words", TextFragment.class, R.id.edt_text, "just words"},
                {"https://example.com", UrlFragment.class, R.id.edt_url, "https://example.com"},
                {"WIFI:T:WPA;S:Home;P:secret;;", WifiFragment.class, R.id.edt_password, "secret"},
        };
        for (Object[] c : cases) {
            // A fresh activity per row, so no row sees an earlier row's fragment or fields.
            ResultActivity activity = open((String) c[0], BarcodeFormat.QR_CODE);
            // Compares exact classes, so a subclass of the expected fragment would fail.
            assertEquals(c[1], activity.getSupportFragmentManager().findFragmentById(R.id.frame_container).getClass());
            // Read as TextView so one lookup fits both the EditText fields and the tv_end_time
            // label.
            TextView field = activity.findViewById((Integer) c[2]);
            assertEquals(c[3], field.getText().toString());
            // A field that cannot take focus is what these tests count as read-only.
            assertFalse(field.isFocusable());
        }
        // Kept out of the table because it needs UPC_A instead of QR_CODE; the twelve digits are
        // the format's full length.
        ResultActivity product = open("012345678905", BarcodeFormat.UPC_A);
        assertEquals(ProductFragment.class, product.getSupportFragmentManager().findFragmentById(R.id.frame_container).getClass());
        assertEquals("012345678905", ((EditText) product.findViewById(R.id.edt_product_id)).getText().toString());
    }

    @Test
    public void copySearchAndBack() {
        ResultActivity activity = open("https://example.com", BarcodeFormat.QR_CODE);
        click(activity, R.id.btn_copy);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied value is the raw text, found in the first item of the primary clip.
        assertEquals("https://example.com", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.toast_copy), ShadowToast.getTextOfLatestToast());

        click(activity, R.id.btn_search);
        // getNextStartedActivity removes and returns the oldest intent recorded as started, so
        // each later call sees only what came after.
        Intent browse = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals(Uri.parse("https://example.com"), browse.getData());

        click(activity, R.id.btn_back);
        // Back should call finish(), which isFinishing() reports even though Robolectric does not
        // destroy the activity.
        assertTrue(activity.isFinishing());

        // A location's Search opens the maps app when one is installed.
        Intent maps = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:10.5,-20.25")).setPackage("com.google.android.apps.maps");
        // The intent is registered with its package set, so only a package-manager query for that
        // exact maps intent finds a handler.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.google.android.apps.maps";
        info.activityInfo.name = "Maps";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(maps, info);
        // A new activity, since the URL one has already finished.
        ResultActivity location = open("geo:10.5,-20.25", BarcodeFormat.QR_CODE);
        click(location, R.id.btn_search);
        Intent opened = shadowOf(location).getNextStartedActivity();
        // Search must target the maps package and keep the geo URI unchanged.
        assertEquals("com.google.android.apps.maps", opened.getPackage());
        assertEquals(Uri.parse("geo:10.5,-20.25"), opened.getData());
    }
}
