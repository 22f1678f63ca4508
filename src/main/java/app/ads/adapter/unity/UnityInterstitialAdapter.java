/*
 * Drives a Unity Ads interstitial for the single placement id held in adId. init stores the
 * activity, key and id and registers this object as a Unity listener. loadAd requires an
 * initialized SDK and starts a load whose result arrives through UnityInterstitialLoadListener.
 * playAd shows only a ready placement and otherwise reports closed at once. Unity listeners
 * receive events for every placement, so each callback compares the id with adId and ignores the
 * rest. Start and click pause the game, and the finish event reports closed.
 */
package app.ads.adapter.unity;

import android.app.Activity;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import ads.core.AdAdapter;

/**
 * Unity interstitial adapter; the ad unit id is the placement id.
 */
public class UnityInterstitialAdapter extends AdAdapter implements IUnityAdsExtendedListener {

    /**
     * Static accessor the load listener uses to read adId when matching placement ids.
     */
    public static String getAdUnitId(UnityInterstitialAdapter adapter) {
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
        UnityAds.addListener(this);
    }

    @Override
    public void loadAd() {
        // With the SDK not yet initialized, the load fails at once through onLoadError(false,
        // ...), and onSdkAdStartLoading is never sent.
        if (!UnityAds.isInitialized()) { onLoadError(false, "unity sdk not initialized"); return; }

        onSdkAdStartLoading();
        UnityAds.load(adId, new UnityInterstitialLoadListener(this));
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
        // A click also pauses the game, as the start event does.
        if (s != null && s.equals(adId)) {
            onSdkAdClicked();
            onPauseGameByAd();
        }
    }

    @Override
    public void onUnityAdsPlacementStateChanged(String s, UnityAds.PlacementState placementState, UnityAds.PlacementState placementState1) {

    }

    /**
     * Any finish state, completed or skipped, ends the interstitial as closed; no reward is given here.
     */
    @Override
    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
        String log = "onUnityAdsFinish: " + s + "  " + finishState.toString();
        if (s != null && s.equals(adId)) {
            onSdkAdClosed();
        }
    }

    @Override
    public void onUnityAdsReady(String s) {

    }

    @Override
    public void onUnityAdsStart(String s) {
        if (s != null && s.equals(adId)) {
            onPauseGameByAd();
        }
    }
}
