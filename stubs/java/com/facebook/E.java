// Stands in for the Facebook SDK (a sign-in/analytics service, not served in these forms).
// SDK set-up: initialising marks the SDK initialised and calls the callback at once; the
// debug flag and the logging behaviours are only kept.
package com.facebook;

import android.content.Context;

import java.util.EnumSet;
import java.util.Set;

public final class E {

    /** Told once initialisation is done. */
    public interface b_2 {
        void a();
    }

    private static boolean initialized;
    private static boolean debug;
    private static final Set<S> behaviors = EnumSet.noneOf(S.class);

    private E() {
    }

    /** Initialises the SDK, then calls the callback (if any) on the calling thread. */
    public static void a(Context context, b_2 callback) {
        synchronized (E.class) {
            initialized = true;
        }
        if (callback != null) {
            callback.a();
        }
    }

    /** Debug/test mode flag. */
    public static synchronized void c(boolean enabled) {
        debug = enabled;
    }

    /** Enables a logging behaviour. */
    public static synchronized void a(S behavior) {
        behaviors.add(behavior);
    }
}
