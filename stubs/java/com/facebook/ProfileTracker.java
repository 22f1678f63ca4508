// Stands in for the Facebook SDK (a sign-in/analytics service).
// Profile tracker: registers itself on construction and is told onCurrentProfileChanged(old, new) each time the
// current profile changes (only a test changes it, via Profile.setCurrentProfile); stopTracking() unregisters it.
package com.facebook;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ProfileTracker {

    private static final List<ProfileTracker> live = new CopyOnWriteArrayList<ProfileTracker>();

    protected ProfileTracker() {
        live.add(this);
    }

    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile newProfile);

    public void stopTracking() {
        live.remove(this);
    }

    /** Tells every live tracker about a change of the current profile. */
    static void changed(Profile oldProfile, Profile newProfile) {
        for (ProfileTracker tracker : live) {
            tracker.onCurrentProfileChanged(oldProfile, newProfile);
        }
    }
}
