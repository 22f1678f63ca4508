/*
 * Created fresh by each UnityInterstitialAdapter.loadAd call. It turns a successful load into
 * onSdkAdLoaded and a failed load into onLoadError(false, ...) on the adapter it was built with.
 */
package app.ads.adapter.unity;

import com.unity3d.ads.IUnityAdsLoadListener;

/**
 * Load callback for one interstitial placement; it ignores results for any other placement id.
 */
public class UnityInterstitialLoadListener implements IUnityAdsLoadListener {
    public final UnityInterstitialAdapter adapter;

    public UnityInterstitialLoadListener(UnityInterstitialAdapter adapter) {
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
        // Reads adId through the static getter, which returns the same field that
        // onUnityAdsAdLoaded compares directly.
        if (placementId != null && placementId.equals(UnityInterstitialAdapter.getAdUnitId(adapter))) {
            adapter.onLoadError(false, "unity load error");
        }
    }
}
