package app.sdk.plugin;

import android.app.Activity;

import com.belvalix.iap.IAPUtils;

/**
 * Starts the in-app purchase plug-in that IAPUtils' static entry points rely on.
 */
public class PlatformInit {

    public static void init(Activity activity) {
        // onCreate gets a null saved state, and the new instance is not kept here.
        new IAPUtils(activity).onCreate(null);
    }
}
