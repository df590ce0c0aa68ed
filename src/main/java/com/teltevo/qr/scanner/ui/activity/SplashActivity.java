/*
 * Shows the splash layout full screen for 1.5 seconds and then replaces itself with MainActivity,
 * starting the in-app billing processor and the ad manager in the meantime. When billing reports
 * that it is ready, the owned purchases are loaded and a "vip" flag in shared preferences is set
 * by whether any of four products is owned. The other billing callbacks only log.
 */
package com.teltevo.qr.scanner.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.teltevo.qr.scanner.R;
import com.teltevo.qr.scanner.ads.AdsManager;
import com.teltevo.qr.scanner.util.LogUtil;
import com.teltevo.qr.scanner.util.SharedPreferenceUtil;

public class SplashActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler {
    private final String TAG = getClass().getSimpleName();
    /**
     * Holds the activity itself so the delayed Runnable, where this refers to the Runnable, can
     * build the intent.
     */
    private Context mContext;

    private BillingProcessor bp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        mContext = SplashActivity.this;
        // The license key comes from a string resource. initialize starts the connection, and its
        // outcome arrives later through this activity's IBillingHandler callbacks.
        bp = new BillingProcessor(this, getString(R.string.app_license), this);
        bp.initialize();
        /**
         * init ADS
         */
        AdsManager.getInstance(this).init();
        /**
         * OPEN MAIN AFTER 1.5S
         */
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread 1500 ms after onCreate, and finish keeps the splash off
                // the back stack.
                Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }, 1500);
    }

    @Override
    public void onProductPurchased(@NonNull String s, @Nullable TransactionDetails transactionDetails) {
        LogUtil.i(TAG, "onProductPurchased");
    }

    @Override
    public void onPurchaseHistoryRestored() {
        LogUtil.i(TAG, "onPurchaseHistoryRestored");
    }

    @Override
    public void onBillingError(int i, @Nullable Throwable throwable) {
        LogUtil.i(TAG, "onBillingError");
    }

    @Override
    public void onBillingInitialized() {
        // Owned purchases are refreshed before checkPurchase reads them, so the flag reflects the
        // latest loaded state.
        bp.loadOwnedPurchasesFromGoogle();
        bp.listOwnedProducts();
        checkPurchase();
        LogUtil.i(TAG, "onBillingInitialized");
    }

    private void checkPurchase() {
        boolean purchased = false;
        // The |= operator does not short-circuit, so all four products are checked; owning only
        // product_8 gives false, false, true, true, ending at true.
        purchased |= bp.isPurchased(getString(R.string.product_2));
        purchased |= bp.isPurchased(getString(R.string.product_4));
        purchased |= bp.isPurchased(getString(R.string.product_8));
        purchased |= bp.isPurchased(getString(R.string.product_99));
        LogUtil.i(TAG, "checkPurchase() " + purchased);

        // Writing false as well clears a flag left from an earlier run once nothing is owned.
        if (purchased) {
            SharedPreferenceUtil.getInstance(this).putBoolean("vip", true);
        } else {
            SharedPreferenceUtil.getInstance(this).putBoolean("vip", false);
        }
    }
}
