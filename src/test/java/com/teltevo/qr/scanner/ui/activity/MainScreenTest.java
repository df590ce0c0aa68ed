/*
 * Exercises MainActivity: decoding a QR code from a picked gallery image and storing it as a scan,
 * then the history screen's two tabs. For the tabs it checks listing order, row contents, search,
 * the delete confirmation with its never-ask-again choice, and clearing one tab. Tests seed
 * DBProxy directly after resetting singletons, then open the history pager. Helpers select a tab,
 * force its RecyclerView to lay out so that rows exist as child views, and read back each row's
 * display text. A custom MediaStore shadow lets the picked image's real pixels reach the decoder.
 */
package com.teltevo.qr.scanner.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.teltevo.qr.scanner.R;
import com.teltevo.qr.scanner.TestSupport;
import com.teltevo.qr.scanner.database.DBProxy;
import com.teltevo.qr.scanner.model.QRModel;
import com.teltevo.qrgen.QRCode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J2 and J6 to J9: scanning a gallery image, and the history tabs of MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = MainScreenTest.RealMediaImages.class)
public class MainScreenTest {

    /**
     * Robolectric's own MediaStore shadow hands back a blank 100x100 bitmap; this one reads the
     * picked image as the device does.
     */
    @Implements(MediaStore.Images.Media.class)
    public static class RealMediaImages {
        /**
         * Opens the URI through the content resolver, where imageFile registered the file's
         * stream, and decodes those bytes; try-with-resources closes the stream afterwards.
         */
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private DBProxy db;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        db = DBProxy.getInstance(app);
    }

    /**
     * Builds a QR_CODE result with no raw bytes or result points; created is a year-month-day
     * hour:minute:second stamp.
     */
    private static QRModel code(String text, String created) {
        return new QRModel(new Result(text, null, null, BarcodeFormat.QR_CODE), created);
    }

    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The history button on the main screen brings up the pager, and draining the looper lets its
     * tabs exist before they are used.
     */
    private MainActivity openHistory() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.btn_history));
        return main;
    }

    /**
     * Tab 0 is the scan list, and any other index the create list. Selecting the page, then
     * measuring and laying out at a fixed 480 by 2000 size, makes the RecyclerView bind its rows
     * as children.
     */
    private RecyclerView list(MainActivity main, int tab) {
        ViewPager pager = main.findViewById(R.id.view_pager);
        pager.setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(tab == 0 ? R.id.lv_scan : R.id.lv_create);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    /**
     * Reads each laid-out child's tv_display in screen order; only rows that fit within the
     * 2000-pixel height are included.
     */
    private List<String> shown(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_display)).getText().toString());
        }
        return texts;
    }

    /**
     * Writes the bitmap as a PNG into the cache directory and registers an open stream for its
     * file URI with the shadow content resolver, so the activity can read the picked image. Each
     * URI is registered once, so it can be read only once.
     */
    private Uri imageFile(String name, Bitmap bitmap) throws Exception {
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri uri = Uri.fromFile(file);
        shadowOf(app.getContentResolver()).registerInputStream(uri, new FileInputStream(file));
        return uri;
    }

    @Test
    public void scanFromGalleryImage() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.btn_pick_image));
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        // Clearing the recorded chooser keeps the later wait from taking it for the result screen.
        shadowOf(main).clearNextStartedActivities();

        // Hands the activity the picked image's URI as the chooser's result; reusing the same
        // intent makes the request code match.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(imageFile("code.png", QRCode.from("gallery code").withSize(300, 300).bitmap())));
        TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), opened.getComponent().getClassName());
        // The result screen receives the decoded Result as Gson JSON in extra_qr.
        assertEquals("gallery code", new Gson().fromJson(opened.getStringExtra("extra_qr"), Result.class).getText());
        assertEquals(1, db.getQRScanList().size());
        assertEquals("gallery code", db.getQRScanList().get(0).getResult().getText());

        // An image with no code: a toast, nothing stored.
        Bitmap blank = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // A plain white image holds no code, so decoding fails: a toast appears, the scan count
        // stays at 1, and no screen opens.
        blank.eraseColor(Color.WHITE);
        click(main.findViewById(R.id.btn_pick_image));
        pick = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).clearNextStartedActivities();
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(imageFile("blank.png", blank)));
        String failed = app.getString(R.string.toast_decode_fail);
        // The toast comes after decoding finishes, so the test polls for it instead of checking
        // right away.
        TestSupport.waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, db.getQRScanList().size());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void browseBothTabsNewestFirst() {
        // The stamps are a day apart, so newest-first order puts the tel scan of 2 December above
        // the first scan.
        db.insertQRScan(code("first scan", "2026-12-01 08:00:00"));
        db.insertQRScan(code("tel:555", "2026-12-02 09:30:00"));
        db.insertQRCreate(code("created one", "2026-12-03 10:00:00"));
        MainActivity main = openHistory();
        assertEquals("Scan", ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter().getPageTitle(0));
        assertEquals("Create", ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter().getPageTitle(1));

        RecyclerView scans = list(main, 0);
        List<String> texts = shown(scans);
        assertEquals(2, texts.size());
        // The tel:555 row shows its number without the scheme, as 555, with the phone icon.
        assertEquals("555", texts.get(0));
        assertEquals("first scan", texts.get(1));
        View newest = scans.getChildAt(0);
        // The stored 2026-12-02 09:30:00 appears as 02/12/2026 09:30.
        assertEquals("02/12/2026 09:30", ((TextView) newest.findViewById(R.id.tv_created)).getText().toString());
        assertEquals(R.drawable.ic_tel, shadowOf(((android.widget.ImageView) newest.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());

        // Tapping a row opens ResultActivity with that row's full result text, tel:555 included.
        click(newest);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("tel:555", new Gson().fromJson(opened.getStringExtra("extra_qr"), Result.class).getText());

        // The create tab lists its own table only.
        assertEquals("created one", shown(list(main, 1)).get(0));
    }

    @Test
    public void searchNarrowsTheCurrentTab() throws Exception {
        db.insertQRScan(code("Hello World", "2026-12-01 08:00:00"));
        db.insertQRScan(code("other", "2026-12-01 09:00:00"));
        db.insertQRCreate(code("world created", "2026-12-01 10:00:00"));
        db.insertQRCreate(code("nothing", "2026-12-01 11:00:00"));
        // A book's ISBN, a type that the list has no case for.
        db.insertQRScan(new QRModel(new Result("9780201379624", null, null, BarcodeFormat.EAN_13), "2026-12-01 07:00:00"));
        MainActivity main = openHistory();
        EditText search = main.findViewById(R.id.edt_search);

        RecyclerView scans = list(main, 0);
        // The filtering, which runs off the UI thread, leaves the shown list to publishResults.
        Method filtering = Filter.class.getDeclaredMethod("performFiltering", CharSequence.class);
        // Calling performFiltering through reflection computes matches without publishing them,
        // and the adapter still reports 3 rows. This shows that the shown count changes only when
        // publishResults runs.
        filtering.setAccessible(true);
        filtering.invoke(((Filterable) scans.getAdapter()).getFilter(), "WORLD");
        assertEquals(3, scans.getAdapter().getItemCount());
        // Typing starts the filter; matching ignores case, so WORLD keeps only Hello World.
        search.setText("WORLD");
        TestSupport.waitFor(() -> scans.getAdapter().getItemCount() == 1);
        // The list is laid out again so its rows reflect the filtered data before they are read.
        assertEquals("Hello World", shown(list(main, 0)).get(0));
        // The row that showed "Hello World" now shows the ISBN's own text.
        search.setText("978");
        TestSupport.waitFor(() -> scans.getAdapter().getItemCount() == 1);
        assertEquals("9780201379624", shown(list(main, 0)).get(0));
        // An empty query brings back all three scans.
        search.setText("");
        TestSupport.waitFor(() -> scans.getAdapter().getItemCount() == 3);

        RecyclerView creates = list(main, 1);
        // With the create tab current, the same query filters only the creates, and the scan
        // adapter keeps its 3 rows.
        search.setText("World");
        TestSupport.waitFor(() -> creates.getAdapter().getItemCount() == 1);
        assertEquals("world created", shown(list(main, 1)).get(0));
        assertEquals(3, scans.getAdapter().getItemCount());
    }

    @Test
    public void deleteAsksUntilNeverShowAgain() {
        db.insertQRScan(code("one", "2026-12-01 08:00:00"));
        db.insertQRScan(code("two", "2026-12-01 09:00:00"));
        db.insertQRScan(code("three", "2026-12-01 10:00:00"));
        // The controller is kept so the activity can be recreated the way a screen rotation would.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        click(screen.get().findViewById(R.id.btn_history));

        // Turning the screen while the dialog asks closes it and keeps the row.
        click(list(screen.get(), 0).getChildAt(0).findViewById(R.id.btn_delete));
        // recreate destroys and rebuilds the activity, and screen.get() then returns the new
        // instance. The dialog fragment tagged delete must not come back, and no row may be
        // removed.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = screen.get();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("delete"));
        assertEquals(3, db.getQRScanList().size());
        // The new activity starts on its main screen, so history is opened again.
        click(main.findViewById(R.id.btn_history));

        // Cancel keeps the row.
        click(list(main, 0).getChildAt(0).findViewById(R.id.btn_delete));
        // The confirmation is an AppCompat AlertDialog carrying a custom message view.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.delete_record_confirm), ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(3, db.getQRScanList().size());

        click(list(main, 0).getChildAt(0).findViewById(R.id.btn_delete));
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Ticking line_ckb before confirming turns the question off for later deletes. The newest
        // row, three, goes, which leaves two above one.
        click(dialog.findViewById(R.id.line_ckb));
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(2, db.getQRScanList().size());
        assertEquals("two", db.getQRScanList().get(0).getResult().getText());

        // Clearing the recorded dialogs lets the next assertion prove that none opened; the delete
        // happens at once and removes two.
        ShadowDialog.reset();
        click(list(main, 0).getChildAt(0).findViewById(R.id.btn_delete));
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, db.getQRScanList().size());
        assertEquals("one", db.getQRScanList().get(0).getResult().getText());

        // A tap while the list refreshes, before its rows are laid out again, deletes nothing.
        RecyclerView scans = list(main, 0);
        // After notifyDataSetChanged and before the next layout, the old child views have no valid
        // adapter position; a tap on one in that state must delete nothing.
        scans.getAdapter().notifyDataSetChanged();
        click(scans.getChildAt(0).findViewById(R.id.btn_delete));
        assertEquals(1, db.getQRScanList().size());
    }

    @Test
    public void clearEmptiesOnlyTheCurrentTab() {
        db.insertQRScan(code("scan", "2026-12-01 08:00:00"));
        db.insertQRCreate(code("create", "2026-12-01 09:00:00"));
        MainActivity main = openHistory();

        // Only selects the create tab, because clear acts on whichever tab is current.
        list(main, 1);
        click(main.findViewById(R.id.btn_clear));
        assertEquals(0, db.getQRCreateList().size());
        assertEquals(1, db.getQRScanList().size());
        assertEquals(app.getString(R.string.toast_clear_successful), ShadowToast.getTextOfLatestToast());
        // The create list shows no rows at once, without reopening the screen.
        assertEquals(0, list(main, 1).getAdapter().getItemCount());

        RecyclerView scans = list(main, 0);
        // The scan tab's adapter must exist before clear, so that its emptied count can be read
        // afterwards.
        assertNotNull(scans.getAdapter());
        // Clear on the scan tab empties the scans straight away, with no confirmation step in
        // either tab.
        click(main.findViewById(R.id.btn_clear));
        assertEquals(0, db.getQRScanList().size());
        assertTrue(list(main, 0).getAdapter().getItemCount() == 0);
    }
}
