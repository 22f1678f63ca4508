// Stands in for the Facebook SDK (a sign-in/analytics service).
// SDK set-up: initialising marks the SDK initialised and calls the callback at once; the
// debug flag and the logging behaviours are only kept.
package com.facebook;

import android.content.Context;

import java.util.EnumSet;
import java.util.Set;

public final class FacebookSdk {

    /** Told once initialisation is done. */
    public interface InitializeCallback {
        void onInitialized();
    }

    private static boolean initialized;
    private static boolean debug;
    private static final Set<LoggingBehavior> behaviors = EnumSet.noneOf(LoggingBehavior.class);

    private FacebookSdk() {
    }

    /** Initialises the SDK, then calls the callback (if any) on the calling thread. */
    public static void sdkInitialize(Context context, InitializeCallback callback) {
        // The context is ignored here; the SDK reads the app id from it.
        synchronized (FacebookSdk.class) {
            initialized = true;
        }
        if (callback != null) {
            callback.onInitialized();
        }
    }

    /** Debug/test mode flag. */
    public static synchronized void setIsDebugEnabled(boolean enabled) {
        debug = enabled;
    }

    /** Enables a logging behaviour. */
    public static synchronized void addLoggingBehavior(LoggingBehavior behavior) {
        behaviors.add(behavior);
    }
}
