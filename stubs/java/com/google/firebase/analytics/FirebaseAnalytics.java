/* Stand-in for Firebase Analytics (nothing is uploaded): each event and the user id are written to Logcat under tag
 * "Firebase", as "logEvent <name> {k1=v1, k2=v2}" (keys sorted) and "setUserId <id>". */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public final class FirebaseAnalytics {
    private static final String TAG = "Firebase";
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    @SuppressWarnings("deprecation")
    public void logEvent(String name, Bundle params) {
        Map<String, Object> sorted = new TreeMap<String, Object>();
        if (params != null) {
            for (String key : params.keySet()) {
                sorted.put(key, params.get(key));
            }
        }
        // Logcat only; the real SDK queues events for upload.
        Log.i(TAG, "logEvent " + name + " " + sorted);
    }

    public void setUserId(String id) {
        Log.i(TAG, "setUserId " + id);
    }
}
