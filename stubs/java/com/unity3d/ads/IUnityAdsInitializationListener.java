/* Stand-in for Unity Ads 3.x (not served here): initialisation listener; here initialisation always completes. */
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {
    void onInitializationComplete();

    void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message);
}
