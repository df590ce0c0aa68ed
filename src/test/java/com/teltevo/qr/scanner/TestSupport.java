/*
 * Helpers for Robolectric tests. One clears the app's static singleton fields so that each test
 * builds them anew against its own application. The other repeatedly drains the main looper until
 * a condition set by background work holds, failing the test if it never does.
 */
package com.teltevo.qr.scanner;

import android.os.Looper;

import com.teltevo.qr.scanner.ads.AdsManager;
import com.teltevo.qr.scanner.database.DBProxy;
import com.teltevo.qr.scanner.obvervable.DatasetChangeObservable;
import com.teltevo.qr.scanner.obvervable.history.HistoryCreateClearObservable;
import com.teltevo.qr.scanner.obvervable.history.HistoryCreateSearchObservable;
import com.teltevo.qr.scanner.obvervable.history.HistoryScanClearObservable;
import com.teltevo.qr.scanner.obvervable.history.HistoryScanSearchObservable;
import com.teltevo.qr.scanner.util.FileUtil;
import com.teltevo.qr.scanner.util.SharedPreferenceUtil;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app keeps its singletons in static fields, which outlive one test's application: each test
 * starts them afresh.
 */
public class TestSupport {

    public static void resetSingletons() throws Exception {
        for (Class<?> c : new Class<?>[]{DBProxy.class, AdsManager.class, SharedPreferenceUtil.class,
                FileUtil.class, DatasetChangeObservable.class, HistoryCreateClearObservable.class,
                HistoryCreateSearchObservable.class, HistoryScanClearObservable.class,
                HistoryScanSearchObservable.class}) {
            // Each listed class must declare a static field named exactly instance, or
            // getDeclaredField throws NoSuchFieldException and setup fails; passing null as the
            // target is how a static field is set reflectively.
            Field field = c.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /**
     * Runs the main looper until the condition holds; DecodeBitmapQRTask works on a background
     * thread.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 checks with a 20 ms sleep after each idle, so the wait gives up after about
        // 10 s of sleeping.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle and check after the loop. A condition that became true on the final pass
        // still passes, and a timeout ends in an assertion failure rather than letting the test
        // run on.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }
}
