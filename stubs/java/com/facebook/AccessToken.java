// Stands in for the Facebook SDK (a sign-in/analytics service, not served in these forms).
// The access token: nobody is signed in, so there is never a current token.
package com.facebook;

public final class AccessToken {

    private AccessToken() {
    }

    /** The current token: always null. */
    public static AccessToken Na() {
        return null;
    }
}
