/* Stand-in for the Facebook bidding kit (a bid service, not served here): the device id: Settings.Secure ANDROID_ID,
   or "" when there is none. */
package com.facebook.b.g;

import android.content.Context;
import android.provider.Settings;

public final class d_2 {
    private d_2() {
    }

    public static String a(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
