// Stand-in for the ads SDK's AdListener (the ad service is not served here): the callbacks that
// the app overrides, doing nothing by default.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
