// Stand-in for the ads SDK's MobileAds (the ad service is not served here): there is no ad
// network, so initializing does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
