/*
 * Wraps AdMob banner and interstitial ads behind one lazily created instance. The constructor
 * builds a single interstitial and stores it in the static intersAds model, and init() has to run
 * before the first show so the SDK is initialized and that ad starts loading. showInterstitialAd
 * checks four things for each request: the "vip" preference, the model's show flag, a 30-second
 * gap, and a turn that alternates on each eligible call. The stored close listener is told to
 * continue, either at once or after a shown ad closes. A closed ad is reloaded straight away, and
 * a failed load is retried once until the next show.
 */
package com.teltevo.qr.scanner.ads;

import android.content.Context;
import android.view.View;

import com.teltevo.qr.scanner.R;
import com.teltevo.qr.scanner.util.LogUtil;
import com.teltevo.qr.scanner.util.SharedPreferenceUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class AdsManager {

    public final String TAG = getClass().getSimpleName();
    private Context mContext;
    private boolean mIsShowBanner = true;
    /**
     * The ad callbacks below reload and flag this same model, and callers of showInterstitialAd
     * pass it back in.
     */
    public static InterstitialModel intersAds;
    /**
     * Holds the last listener given to showInterstitialAd. The ad's onAdClosed forwards to it, so
     * each new call replaces the listener that a shown ad will notify.
     */
    private InterstitialAdListener adCloseListener;
    private static AdsManager instance;
    private boolean mIsShowTurn = false;
    private AdsManager(Context context) {
        mContext = context;

        // Interstitial Ads
        InterstitialAd interstitialAd = new InterstitialAd(mContext);
        interstitialAd.setAdUnitId(mContext.getString(R.string.ad_interstitial_id));
        AdListener adListener = new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Reloads right after closing so the next eligible call can find a loaded ad.
                loadInterstitialAd(intersAds);
                if (adCloseListener != null) adCloseListener.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // The reloaded flag allows one retry after a failure. showInterstitialAd clears
                // the flag only when an ad is shown, so a second failure in a row stops the
                // retries.
                if (!intersAds.isReloaded()) {
                    intersAds.setReloaded(true);
                    loadInterstitialAd(intersAds);
                }
            }
        };
        interstitialAd.setAdListener(adListener);
        intersAds = new InterstitialModel().setAd(interstitialAd).setShow(true);

    }

    /**
     * Later calls return the first instance and ignore their context.
     */
    public static AdsManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdsManager(context);
        }

        return instance;
    }

    public void init() {
        MobileAds.initialize(mContext, mContext.getString(R.string.admob_app_id));
        // Load Ads
        loadInterstitialAd(intersAds);
    }

    public void showBannerAd(AdView banner, AdListener listener){

        banner.setAdListener(listener);
        boolean isPurchase = SharedPreferenceUtil.getInstance(mContext).getBoolean("vip");
        LogUtil.d(TAG , "showBannerAd isPurchase: " + isPurchase);
        // The banner loads only for non-vip users while mIsShowBanner is true, and is hidden
        // otherwise. The listener is attached in both cases.
        if(!isPurchase && mIsShowBanner) {
            AdRequest adRequestBanner = new AdRequest.Builder().build();
            banner.loadAd(adRequestBanner);
        }else {
            banner.setVisibility(View.GONE);
        }
    }

    private void loadInterstitialAd(InterstitialModel adsModel) {
        AdRequest adRequest = new AdRequest.Builder().build();
        adsModel.getAd().loadAd(adRequest);
    }

    private long getCurrentTime() {
        return System.currentTimeMillis();
    }

    private long getLimitTime() {
        // 30 * 1000 = 30,000 ms, the minimum gap between interstitial attempts.
        return 30 * 1000;
    }

    public void showInterstitialAd(InterstitialModel intersAds, InterstitialAdListener adCloseListener) {
        boolean isPurchase = SharedPreferenceUtil.getInstance(mContext).getBoolean("vip");
        LogUtil.d(TAG , "showInterstitialAd isPurchase: " + isPurchase);
        this.adCloseListener = adCloseListener;
        if(!isPurchase) {
            if (intersAds.isShow()) {
                long currentTime = getCurrentTime();
                // The timestamp is updated whenever the gap has passed, even if no ad is then
                // shown. For example, an attempt at 31 s that finds no ad or loses the turn blocks
                // further attempts until 61 s.
                if ((currentTime - intersAds.getLastTimeShow()) >= getLimitTime()) {
                    intersAds.setLastTimeShow(currentTime);
                    if (canShowInterstitialAd(intersAds)) {
                        intersAds.setReloaded(false);
                        LogUtil.i(TAG, "show");
                        intersAds.getAd().show();
                    } else {
                        // No ad to show this time, so a load is started and the caller continues
                        // at once.
                        loadInterstitialAd(intersAds);
                        if (adCloseListener != null) adCloseListener.onAdClosed();
                    }
                } else {
                    LogUtil.i(TAG, "not show");
                    if (adCloseListener != null) adCloseListener.onAdClosed();
                }
            } else {
                LogUtil.i(TAG, "not show");
                if (adCloseListener != null) adCloseListener.onAdClosed();
            }
        } else {
            LogUtil.i(TAG, "not show");
            if (adCloseListener != null) adCloseListener.onAdClosed();
        }
    }

    private boolean canShowInterstitialAd(InterstitialModel adsModel) {

        // mIsShowTurn flips on every call, before the load check, so at most every second eligible
        // call shows an ad. With an ad loaded, calls 1, 2 and 3 give true, false, true.
        if (!mIsShowTurn)
            mIsShowTurn = true;
        else
            mIsShowTurn = false;
        return adsModel.getAd() != null && adsModel.getAd().isLoaded() && mIsShowTurn;
    }
}
