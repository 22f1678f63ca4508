// Stands in for the Facebook SDK (a sign-in/analytics service).
// The signed-in user's profile: nobody is signed in, so there is no current profile unless a
// test sets one with Profile.setCurrentProfile(profile), which tells every live ProfileTracker.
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
    public static synchronized Profile getCurrentProfile() {
        return current;
    }

    /**
     * Test hook: makes the profile (or null) current. If that is a change (a different instance),
     * every live ProfileTracker is told onCurrentProfileChanged(old, new) on the calling thread.
     */
    public static void setCurrentProfile(Profile profile) {
        Profile old;
        synchronized (Profile.class) {
            old = current;
            current = profile;
        }
        if (old != profile) {
            ProfileTracker.changed(old, profile);
        }
    }

    /** The user id. */
    public String getId() {
        return id;
    }

    /** The profile picture: the Uri given to the constructor, whatever size is asked for. */
    public Uri getProfilePictureUri(int width, int height) {
        // The SDK builds a picture URL sized by width and height.
        return picture;
    }
}
