// Stands in for the Facebook SDK (a sign-in/analytics service, not served in these forms).
// Profile tracker: registers itself on construction and is told a(old, new) each time the
// current profile changes (only a test changes it, via Profile.b); destroy() unregisters it.
package com.facebook;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class Y {

    private static final List<Y> live = new CopyOnWriteArrayList<Y>();

    protected Y() {
        live.add(this);
    }

    public abstract void a(Profile oldProfile, Profile newProfile);

    public void destroy() {
        live.remove(this);
    }

    /** Tells every live tracker about a change of the current profile. */
    static void changed(Profile oldProfile, Profile newProfile) {
        for (Y tracker : live) {
            tracker.a(oldProfile, newProfile);
        }
    }
}
