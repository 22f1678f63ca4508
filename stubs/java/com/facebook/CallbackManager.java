// Stands in for the Facebook SDK (a sign-in/analytics service).
// The callback manager that login and share callbacks are registered with; made by CallbackManager.Factory.create().
package com.facebook;

public final class CallbackManager {

    private CallbackManager() {
    }

    /** Factory. */
    public static final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
