package com.teltevo.qr.scanner.ads;

import android.app.Application;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.teltevo.qr.scanner.TestSupport;
import com.teltevo.qr.scanner.util.SharedPreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * J10: AdsManager shows ads through the ads stand-in unless "vip", and always hands control back
 * to the caller's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AdsManager ads;
    private int calls;
    private final InterstitialAdListener listener = () -> calls++;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        ads = AdsManager.getInstance(app);
    }

    /**
     * Moves the last show attempt 30 s back, so that the next call may show again.
     */
    private void waitOutLimit() {
        AdsManager.intersAds.setLastTimeShow(AdsManager.intersAds.getLastTimeShow() - 30_000);
    }

    @Test
    public void interstitialHandsBackInEveryBranch() {
        InterstitialModel model = AdsManager.intersAds;

        // Not loaded yet: at once, and a load starts.
        ads.showInterstitialAd(model, listener);
        assertEquals(1, calls);
        assertTrue(model.getAd().isLoaded());
        long firstTry = model.getLastTimeShow();
        assertTrue(firstTry > 0);

        // Within 30 s of the last try: at once, without a new stamp.
        ads.showInterstitialAd(model, listener);
        assertEquals(2, calls);
        assertEquals(firstTry, model.getLastTimeShow());

        // Eligible calls alternate: the second eligible call skips, the third shows.
        waitOutLimit();
        model.setReloaded(true);
        ads.showInterstitialAd(model, listener);
        assertEquals(3, calls);
        assertTrue(model.isReloaded());

        waitOutLimit();
        ads.showInterstitialAd(model, listener);
        assertEquals(4, calls);
        assertFalse(model.isReloaded());
        // The closed ad is loaded again for the next show.
        assertTrue(model.getAd().isLoaded());

        // "vip": at once, nothing tried.
        SharedPreferenceUtil.getInstance(app).putBoolean("vip", true);
        waitOutLimit();
        long before = model.getLastTimeShow();
        ads.showInterstitialAd(model, listener);
        assertEquals(5, calls);
        assertEquals(before, model.getLastTimeShow());
    }

    @Test
    public void bannerHiddenWhileVip() {
        AdView banner = new AdView(app);
        ads.showBannerAd(banner, new AdListener());
        assertEquals(View.VISIBLE, banner.getVisibility());

        SharedPreferenceUtil.getInstance(app).putBoolean("vip", true);
        ads.showBannerAd(banner, new AdListener());
        assertEquals(View.GONE, banner.getVisibility());
    }
}
