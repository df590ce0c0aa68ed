/*
 * Drives ResultActivity's creation forms under Robolectric. Each test fills the fields, presses
 * Save and checks what follows: a new row in the create list, and CreateResultActivity with its
 * text, icon, colour, creation time and QR image. It also checks that an event's picked times
 * survive the stored result, and that refused input stores nothing. The helpers open a form from a
 * type extra, click and then drain the main looper, fill fields that must start empty, and work
 * the date-time dialog.
 */
package com.teltevo.qr.scanner.ui.activity;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
import com.teltevo.qr.scanner.R;
import com.teltevo.qr.scanner.TestSupport;
import com.teltevo.qr.scanner.database.DBProxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J4: each creator type opens an empty form whose Save encodes, stores in tb_create and opens
 * CreateResultActivity; a malformed email or URL, or an event without its times, is refused.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreateCodeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Rebuilds the singletons, DBProxy among them, for this test's application, so row counts
        // start from this test's own inserts.
        TestSupport.resetSingletons();
    }

    /**
     * The type extra selects which form ResultActivity lays out; setup() takes it through create,
     * start and resume, so its views can be looked up.
     */
    private ResultActivity openForm(String type) {
        Intent intent = new Intent(app, ResultActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
    }

    /**
     * Idling the main looper runs whatever the click posted, so its effect is visible to the next
     * assertion.
     */
    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes alternating view id and text arguments; an odd count runs past the array's end.
     * Asserting each field is empty before writing is how the test checks that a new form opens
     * blank.
     */
    private void fill(ResultActivity form, Object... idsAndTexts) {
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            EditText field = form.findViewById((Integer) idsAndTexts[i]);
            assertEquals("", field.getText().toString());
            field.setText((String) idsAndTexts[i + 1]);
        }
    }

    /**
     * Picks the time in the date-time picker that the label opens: OK takes its initial date, or
     * the year, month, day, hour and minute given.
     */
    private void pickTime(ResultActivity form, int labelId, int... at) {
        // The dialog is the latest one Robolectric recorded, which is the one this click on the
        // label opened.
        click(form.findViewById(labelId));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (at.length > 0) {
            // The dialog's view is read as a LinearLayout with the DatePicker first and the
            // TimePicker second. The month is zero-based, so 0 means January.
            LinearLayout pickers = (LinearLayout) shadowOf(dialog).getView();
            ((DatePicker) pickers.getChildAt(0)).updateDate(at[0], at[1], at[2]);
            ((TimePicker) pickers.getChildAt(1)).setHour(at[3]);
            ((TimePicker) pickers.getChildAt(1)).setMinute(at[4]);
        }
        // Confirming writes the chosen time into the label; the assertion checks that the label is
        // no longer empty.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(((TextView) form.findViewById(labelId)).getText().length() > 0);
    }

    @Test
    public void createsEachTypeAndShowsIt() throws Exception {
        // Values hold the separators of their payload formats, which must come back whole.
        Object[][] cases = {
                {"Contact", new Object[]{R.id.edt_name, "Lee, Ann; Jr", R.id.edt_email, "ann@example.com", R.id.edt_phone, "555", R.id.edt_address, "1 Main St"}, "Lee, Ann; Jr", R.drawable.ic_contact, "#FA8D01"},
                {"Email", new Object[]{R.id.edt_email, "bob@example.com", R.id.edt_subject, "Hi", R.id.edt_message, "Yo"}, "bob@example.com", R.drawable.ic_email, "#F75156"},
                {"Telephone", new Object[]{R.id.edt_number, "5551234"}, "5551234", R.drawable.ic_tel, "#39796B"},
                {"Event", new Object[]{R.id.edt_title, "Party; 2, go", R.id.edt_location, "Hall", R.id.edt_description, "Fun"}, "Party; 2, go", R.drawable.ic_event, "#9C27B0"},
                {"Location", new Object[]{R.id.edt_lat, "10.5", R.id.edt_long, "-20.25"}, "10.5 -20.25", R.drawable.ic_location, "#FA8D01"},
                {"Message", new Object[]{R.id.edt_phone, "555", R.id.edt_message, "hi: there"}, "hi: there", R.drawable.ic_message, "#7DC145"},
                {"Url", new Object[]{R.id.edt_url, "https://example.com"}, "https://example.com", R.drawable.ic_url, "#fbc02d"},
                {"Wifi", new Object[]{R.id.edt_ssid, "Home;Net", R.id.edt_password, "se:cret"}, "Home;Net", R.drawable.ic_wifi, "#0097a7"},
                {"Text", new Object[]{R.id.edt_text, "hello"}, "hello", R.drawable.ic_text, "#888C98"},
                // A product id in a QR code reads back as text.
                {"Product", new Object[]{R.id.edt_product_id, "12345"}, "12345", R.drawable.ic_text, "#888C98"},
        };
        // Each case is the form type, the id and text pairs, a text the display must contain, the
        // expected icon resource and the expected icon background colour. Location shows its two
        // numbers joined by a space.
        DBProxy db = DBProxy.getInstance(app);
        for (Object[] c : cases) {
            final ResultActivity form = openForm((String) c[0]);
            fill(form, (Object[]) c[1]);
            // An event without both times is refused, so both pickers are confirmed at their
            // initial dates before Save.
            if (c[0].equals("Event")) {
                pickTime(form, R.id.tv_begin_time);
                pickTime(form, R.id.tv_end_time);
            }
            // Counting before and after Save shows that exactly one row was added.
            int before = db.getQRCreateList().size();
            click(form.findViewById(R.id.tv_save));
            // The result screen can start after work posted back to the main looper, so the test
            // polls for it rather than expecting it straight after the click.
            TestSupport.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
            assertEquals(before + 1, db.getQRCreateList().size());

            // Unlike peek, getNextStartedActivity removes the recorded intent.
            Intent next = shadowOf(form).getNextStartedActivity();
            assertEquals(CreateResultActivity.class.getName(), next.getComponent().getClassName());
            CreateResultActivity shown = Robolectric.buildActivity(CreateResultActivity.class, next).setup().get();
            String display = ((TextView) shown.findViewById(R.id.tv_display)).getText().toString();
            assertTrue(c[0] + ": " + display, display.contains((String) c[2]));
            assertEquals(c[3], shadowOf(((ImageView) shown.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
            assertEquals(Color.parseColor((String) c[4]),
                    ((CardView) shown.findViewById(R.id.bg_icon)).getCardBackgroundColor().getDefaultColor());
            // The creation time must read as day/month/year hour:minute, for example 17/12/2026
            // 09:30.
            assertTrue(((TextView) shown.findViewById(R.id.tv_created)).getText().toString()
                    .matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d"));
            // The QR image is set after the screen comes up, so the test waits until the ImageView
            // has a drawable.
            TestSupport.waitFor(() -> ((ImageView) shown.findViewById(R.id.img_qr)).getDrawable() != null);
        }
    }

    @Test
    public void eventReadsBackAtThePickedTimeOffUtc() throws Exception {
        // The default zone is replaced by one ahead of UTC and restored in finally, so later tests
        // keep their zone even if an assertion fails here.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        try {
            final ResultActivity form = openForm("Event");
            fill(form, R.id.edt_title, "Dentist");
            // Noon to 13:30 on 5 January 2027 in Berlin is 11:00 to 12:30 UTC, so a time stored in
            // one zone and read back in the other would show an hour off.
            pickTime(form, R.id.tv_begin_time, 2027, 0, 5, 12, 0);
            pickTime(form, R.id.tv_end_time, 2027, 0, 5, 13, 30);
            click(form.findViewById(R.id.tv_save));
            TestSupport.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);

            // The stored result, serialized with Gson into extra_qr, reopens the event the way a
            // saved code is opened. get(0) is this event, since the reset left the create list
            // empty. Its labels must match those picked in the form.
            Intent open = new Intent(app, ResultActivity.class).putExtra("extra_qr",
                    new Gson().toJson(DBProxy.getInstance(app).getQRCreateList().get(0).getResult()));
            ResultActivity shown = Robolectric.buildActivity(ResultActivity.class, open).setup().get();
            for (int id : new int[]{R.id.tv_begin_time, R.id.tv_end_time}) {
                assertEquals(((TextView) form.findViewById(id)).getText().toString(),
                        ((TextView) shown.findViewById(id)).getText().toString());
            }
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void malformedEmailOrUrlIsRefused() {
        // Each case is the form type, the field id, the text and the expected toast. The Contact
        // case leaves the email empty and is still refused; the Event case never picks its times.
        Object[][] cases = {
                {"Email", R.id.edt_email, "not-an-email", R.string.email_invalid},
                {"Contact", R.id.edt_email, "", R.string.email_invalid},
                {"Url", R.id.edt_url, "not a url", R.string.url_invalid},
                // An event whose times were never picked.
                {"Event", R.id.edt_title, "Party", R.string.event_time_missing},
        };
        for (Object[] c : cases) {
            ResultActivity form = openForm((String) c[0]);
            fill(form, c[1], c[2]);
            click(form.findViewById(R.id.tv_save));
            assertEquals(app.getString((Integer) c[3]), ShadowToast.getTextOfLatestToast());
            // After a refusal, Save is visible again and the progress view hidden, so the form can
            // be retried.
            assertEquals(View.VISIBLE, form.findViewById(R.id.tv_save).getVisibility());
            assertEquals(View.GONE, form.findViewById(R.id.prg).getVisibility());
            assertNull(shadowOf(form).getNextStartedActivity());
        }
        // None of the four refusals left a row in the create table.
        assertEquals(0, DBProxy.getInstance(app).getQRCreateList().size());
    }
}
