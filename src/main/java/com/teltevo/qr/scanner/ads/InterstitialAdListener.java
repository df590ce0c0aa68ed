/*
 * Tells a caller to continue once an interstitial closes or is skipped.
 */
package com.teltevo.qr.scanner.ads;

public interface InterstitialAdListener {
    void onAdClosed();
}
