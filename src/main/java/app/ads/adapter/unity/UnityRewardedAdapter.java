/*
 * Drives a Unity Ads rewarded video for the placement id held in adId, following the same
 * load-and-show flow as the interstitial adapter. The difference is at finish: a completed view
 * yields a reward, and any other end reports closed. It registers itself as a Unity listener in
 * init, so every callback checks that the placement id equals adId before acting. loadAd needs an
 * initialized SDK, and playAd falls back to closed when the placement is not ready.
 */
package app.ads.adapter.unity;

import android.app.Activity;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import ads.core.AdAdapter;

/**
 * Unity rewarded adapter; the ad unit id is the placement id.
 */
public class UnityRewardedAdapter extends AdAdapter implements IUnityAdsExtendedListener {

    public static String getAdUnitId(UnityRewardedAdapter adapter) {
        return adapter.adId;
    }

    //*********************************************************************************************
    // 基本流程
    //*********************************************************************************************
    @Override
    public void init(Activity activity, String adMarket, String adIdList, int int_adPlatform) {
        this.activity = activity;
        this.adapterKey = adMarket;
        this.adId = adIdList;
        // Registration makes this object receive callbacks for all placements, which is why every
        // handler below filters on adId.
        UnityAds.addListener(this);
    }

    @Override
    public void loadAd() {
        // With the SDK not yet initialized, the load fails at once through onLoadError(false,
        // ...), and no start-loading event is sent.
        if (!UnityAds.isInitialized()) { onLoadError(false, "unity sdk not initialized"); return; }

        onSdkAdStartLoading();
        UnityAds.load(adId, new UnityRewardedLoadListener(this));
    }

    @Override
    public void playAd() {
        // A placement that is not ready is reported as closed immediately, so the caller's flow
        // moves on without a show.
        if (UnityAds.isReady(adId)) {
            onSdkAdShowing();
            UnityAds.show(activity, adId);
        } else onSdkAdClosed();
    }

    //*********************************************************************************************
    // SDK回调
    //*********************************************************************************************
    // 集成 IUnityAdsExtendedListener 来支持
    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

    }

    @Override
    public void onUnityAdsClick(String s) {
        if (s != null && s.equals(adId)) {
            onSdkAdClicked();
            onPauseGameByAd();
        }
    }

    @Override
    public void onUnityAdsPlacementStateChanged(String s, UnityAds.PlacementState placementState, UnityAds.PlacementState placementState1) {

    }

    @Override
    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
        String log = "onUnityAdsFinish: " + s + "  " + finishState.toString();
        if (s != null && s.equals(adId)) {
            // Only COMPLETED earns the reward; SKIPPED or ERROR fall to default and report closed.
            // A completed view calls onSdkVideoAdRewardGot alone; onSdkAdClosed is not called here
            // in that case.
            switch (finishState) {
                case COMPLETED: onSdkVideoAdRewardGot(); break;
                default: onSdkAdClosed(); break;
            }
        }
    }

    @Override
    public void onUnityAdsReady(String s) { }

    @Override
    public void onUnityAdsStart(String s) {
        if (s != null && s.equals(adId)) {
            onPauseGameByAd();
        }
    }
}
