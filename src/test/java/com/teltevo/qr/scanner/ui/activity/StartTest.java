/*
 * This Robolectric test follows launch from the launcher intent to the main screen. It first
 * stores "vip" as true, then checks that the launcher intent names SplashActivity. After building
 * the splash, it checks that "vip" was cleared, the interstitial was loaded and nothing was
 * started yet. Advancing the main looper by 1500 ms should then start MainActivity and finish the
 * splash. Last, it builds MainActivity from the captured intent.
 */
package com.teltevo.qr.scanner.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.teltevo.qr.scanner.R;
import com.teltevo.qr.scanner.TestSupport;
import com.teltevo.qr.scanner.ads.AdsManager;
import com.teltevo.qr.scanner.ui.fragment.GalleryFragment;
import com.teltevo.qr.scanner.util.SharedPreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J1: the launcher intent opens SplashActivity, which checks purchases, starts the ads and opens
 * MainActivity after 1.5 s.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
    }

    @Test
    public void launcherStartsSplashThenMain() {
        // Set to true first, so that reading false later shows the splash wrote it.
        SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).putBoolean("vip", true);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.teltevo.qr.scanner");
        // The launch intent is resolved from the manifest's launcher entry for the package.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The billing stand-in owns nothing, so a stored "vip" is reset.
        assertFalse(SharedPreferenceUtil.getInstance(splash).getBoolean("vip"));
        // Loaded right after setup, because InterstitialAd.loadAd in the ads classes sets the
        // loaded flag at once.
        assertTrue(AdsManager.intersAds.getAd().isLoaded());
        // Nothing has started yet: the move to MainActivity is delayed, not immediate.
        assertTrue(shadowOf(splash).getNextStartedActivity() == null);

        // Runs main-looper tasks due within 1500 ms; a task posted with a 1500 ms delay runs here,
        // while one posted at 1501 ms would not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof GalleryFragment);
        // Printed output only; the button labels are not asserted.
        System.out.println("Showing " + main.getClass().getSimpleName() + ": sections "
                + ((Button) main.findViewById(R.id.btn_scan)).getText() + ", "
                + ((Button) main.findViewById(R.id.btn_create)).getText() + ", "
                + ((Button) main.findViewById(R.id.btn_history)).getText() + "; on screen: "
                + ((Button) main.findViewById(R.id.btn_pick_image)).getText());
    }
}
