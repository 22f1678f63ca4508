/*
 * Holds shared static analytics state: a key, an enable flag that starts off, and a client
 * instance.
 */
package app.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseEvents {

    public static String analyticsKey;

    public static boolean analyticsEnabled = false;

    public static FirebaseAnalytics firebaseAnalytics;
}
