/* Stand-in for Google Mobile Ads 19.x (not served here): initialisation completes at once; it needs no network. */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
    }
}
