// Stands in for the Facebook SDK (a sign-in/analytics service, not served in these forms).
// The share dialog: a callback can be registered, but nothing is shared, so it is never called.
package com.facebook.share.a;

import android.app.Activity;

import com.facebook.k;
import com.facebook.n;

public final class a_2 {

    private final Activity activity;

    public a_2(Activity activity) {
        this.activity = activity;
    }

    /** Registers a share callback with the callback manager; it is never called here. */
    public void a(k callbackManager, n<?> callback) {
    }
}
