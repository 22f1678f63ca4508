/* Stand-in for Unity Ads 3.x (not served here): initialize completes, posted to the main looper (isInitialized turns
 * true, then onInitializationComplete); every load ends as the SDK reports an unreachable ad server,
 * onUnityAdsFailedToLoad(placementId) posted to the main looper; isReady is always false and show does nothing.
 * As no ad ever shows, no show event reaches a listener, so addListener keeps none; debug mode changes nothing. */
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

public final class UnityAds {
    private static volatile boolean initialized;

    private UnityAds() {
    }

    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    /** No values: this stand-in never reports an SDK error. */
    public enum UnityAdsError { }

    /** No values: this stand-in never reports a placement state change. */
    public enum PlacementState { }

    /** No values: initialisation never fails here. */
    public enum UnityAdsInitializationError { }

    public static void initialize(Context context, String gameId, boolean testMode, boolean enablePerPlacementLoad,
                                  final IUnityAdsInitializationListener listener) {
        // Completes for any game id; the real SDK can report an initialisation failure.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                initialized = true;
                if (listener != null) {
                    listener.onInitializationComplete();
                }
            }
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setDebugMode(boolean debugMode) {
    }

    public static void addListener(IUnityAdsExtendedListener listener) {
    }

    public static void load(final String placementId, final IUnityAdsLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onUnityAdsFailedToLoad(placementId);
                }
            }
        });
    }

    public static boolean isReady(String placementId) {
        return false;
    }

    public static void show(Activity activity, String placementId) {
    }
}
