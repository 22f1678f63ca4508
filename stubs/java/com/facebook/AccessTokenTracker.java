// Stands in for the Facebook SDK (a sign-in/analytics service).
// Access-token tracker. Nobody signs in, so the current token (always null) never changes and
// onCurrentAccessTokenChanged(old, new) is never called; stopTracking() stops tracking.
package com.facebook;

public abstract class AccessTokenTracker {

    private volatile boolean tracking = true;

    protected AccessTokenTracker() {
    }

    protected abstract void onCurrentAccessTokenChanged(AccessToken oldToken, AccessToken newToken);

    public void stopTracking() {
        tracking = false;
    }
}
