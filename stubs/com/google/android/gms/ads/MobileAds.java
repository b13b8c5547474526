// Stand-in for Google Mobile Ads' MobileAds: initialising does nothing. No ad ever loads, so
// every flow goes straight on.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, String appId) {
    }
}
