/*
 * Receives Unity Ads load results and forwards only those for its own adapter's placement: a load
 * calls onSdkAdLoaded, a failure calls onLoadError(false, ...). A null placement id is ignored in
 * both cases.
 */
package app.ads.adapter.unity;

import com.unity3d.ads.IUnityAdsLoadListener;

/**
 * Load callback for one rewarded placement; results for other placement ids are ignored.
 */
public class UnityRewardedLoadListener implements IUnityAdsLoadListener {
    public final UnityRewardedAdapter adapter;

    public UnityRewardedLoadListener(UnityRewardedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onUnityAdsAdLoaded(String placementId) {
        if (placementId != null && placementId.equals(adapter.adId)) {
            adapter.onSdkAdLoaded();
        }
    }

    @Override
    public void onUnityAdsFailedToLoad(String placementId) {
        // The failure check matches against UnityRewardedAdapter.getAdUnitId(adapter), while the
        // success check reads adapter.adId directly.
        if (placementId != null && placementId.equals(UnityRewardedAdapter.getAdUnitId(adapter))) {
            adapter.onLoadError(false, "unity load error");
        }
    }
}
