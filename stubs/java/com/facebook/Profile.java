// Stands in for the Facebook SDK (a sign-in/analytics service, not served in these forms).
// The signed-in user's profile: nobody is signed in, so there is no current profile unless a
// test sets one with Profile.b(profile), which tells every live Y tracker.
package com.facebook;

import android.net.Uri;

public final class Profile {

    private static Profile current;

    private final String id;
    private final Uri picture;

    public Profile(String id, Uri picture) {
        this.id = id;
        this.picture = picture;
    }

    /** The current profile: null unless a test has set one. */
    public static synchronized Profile Oa() {
        return current;
    }

    /**
     * Test hook: makes the profile (or null) current. If that is a change (a different instance),
     * every live Y tracker is told a(old, new) on the calling thread.
     */
    public static void b(Profile profile) {
        Profile old;
        synchronized (Profile.class) {
            old = current;
            current = profile;
        }
        if (old != profile) {
            Y.changed(old, profile);
        }
    }

    /** The user id. */
    public String Pa() {
        return id;
    }

    /** The profile picture: the Uri given to the constructor, whatever size is asked for. */
    public Uri a(int width, int height) {
        return picture;
    }
}
