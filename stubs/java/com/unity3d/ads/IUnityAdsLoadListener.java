/* Stand-in for Unity Ads 3.x (not served here): load listener; here every load ends in onUnityAdsFailedToLoad. */
package com.unity3d.ads;

public interface IUnityAdsLoadListener {
    void onUnityAdsAdLoaded(String placementId);

    void onUnityAdsFailedToLoad(String placementId);
}
