// Stands in for the Facebook SDK (a sign-in/analytics service).
// The share dialog: a callback can be registered, but nothing is shared, so it is never called.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

/**
 * registerCallback drops the callback; the real dialog registers it to receive share results.
 */
public final class ShareDialog {

    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    /** Registers a share callback with the callback manager; it is never called here. */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<?> callback) {
    }
}
