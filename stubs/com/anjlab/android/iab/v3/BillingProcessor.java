// Stand-in for the billing library's BillingProcessor (a billing service is not rebuilt here): it
// answers unpaid. initialize() reports onBillingInitialized, nothing is ever owned, and no
// purchase can be made.
package com.anjlab.android.iab.v3;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BillingProcessor {
    private final IBillingHandler mHandler;

    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        mHandler = handler;
    }

    public void initialize() {
        mHandler.onBillingInitialized();
    }

    public boolean loadOwnedPurchasesFromGoogle() {
        return false;
    }

    public List<String> listOwnedProducts() {
        return new ArrayList<>();
    }

    public boolean isPurchased(String productId) {
        return false;
    }

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }
}
