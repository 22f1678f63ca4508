// Stands in for the Facebook SDK (a sign-in/analytics service, not served in these forms).
// The login manager: callbacks can be registered, but nobody signs in, so they are never called.
package com.facebook.login;

import com.facebook.k;
import com.facebook.n;

public final class C {

    private static final C instance = new C();

    private C() {
    }

    public static C a() {
        return instance;
    }

    /** Registers a login callback with the callback manager; it is never called here. */
    public void a(k callbackManager, n<?> callback) {
    }
}
