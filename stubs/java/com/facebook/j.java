// Stands in for the Facebook SDK (a sign-in/analytics service, not served in these forms).
// Access-token tracker. Nobody signs in, so the current token (always null) never changes and
// a(old, new) is never called; destroy() stops tracking.
package com.facebook;

public abstract class j {

    private volatile boolean tracking = true;

    protected j() {
    }

    public abstract void a(AccessToken oldToken, AccessToken newToken);

    public void destroy() {
        tracking = false;
    }
}
