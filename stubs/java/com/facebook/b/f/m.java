/* Stand-in for the Facebook bidding kit (a bid service, not served here): the kit's logging switch and init record.
   With logging enabled, init writes one Logcat line under the tag "BiddingKit". */
package com.facebook.b.f;

import android.content.Context;
import android.util.Log;

public final class m {
    private static volatile boolean loggingEnabled = false;

    private m() {
    }

    public static void a(boolean enabled) {
        loggingEnabled = enabled;
    }

    public static void a(Context context, String deviceId, String sdkVersion, String appId) {
        if (loggingEnabled) {
            Log.i("BiddingKit", "init appId=" + appId + " sdkVersion=" + sdkVersion + " deviceId=" + deviceId);
        }
    }
}
