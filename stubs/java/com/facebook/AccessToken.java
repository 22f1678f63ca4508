// Stands in for the Facebook SDK (a sign-in/analytics service).
// The access token: nobody is signed in, so there is never a current token.
package com.facebook;

public final class AccessToken {

    private AccessToken() {
    }

    /** The current token: always null. */
    public static AccessToken getCurrentAccessToken() {
        // The Facebook SDK instead returns the signed-in user's token.
        return null;
    }
}
