// Stands in for the Facebook SDK (a sign-in/analytics service).
// The login manager: callbacks can be registered, but nobody signs in, so they are never called.
package com.facebook.login;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

/**
 * Callbacks are dropped here; the real manager registers them to receive login results.
 */
public final class LoginManager {

    private static final LoginManager instance = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return instance;
    }

    /** Registers a login callback with the callback manager; it is never called here. */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<?> callback) {
    }
}
