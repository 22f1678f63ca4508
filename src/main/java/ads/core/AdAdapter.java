/*
 * Base class for one ad slot. init stores the activity, key and ad unit id, and the lifecycle,
 * load and show methods default to doing nothing or returning false. Subclasses report SDK events
 * through onLoadError, onPauseGameByAd and the onSdk methods. Each of these logs the event and
 * posts a task to the Cocos2d-x GL thread, which passes adapterKey, and for some events adId, to
 * native code. The tasks read these fields when they run, so init must come first.
 */
package ads.core;

import android.app.Activity;

import org.cocos2dx.lib.Cocos2dxHelper;

import app.util.log.Logger;

public class AdAdapter {
    public Activity activity;

    public String adapterKey;

    /**
     * Ad unit id given to init, which subclasses pass to the SDK.
     */
    public String adId;

    public void onStart() {}

    public void onNativeAdChoiceClicked() {}

    public void onStop() {}

    public void onNativeAdClosed() {}

    public void onNativeAdShow() {}

    /**
     * showWithAlpha tries to play; subclasses decide whether playing is allowed.
     */
    public void showWithAlpha(float alpha) {
        playAd();
    }

    public boolean onBackPressed() { return false; }

    public void destroy() {}

    public void loadAd() {}

    public void showAd() {}

    public void hide() {}

    public void playAd() {}

    public void pause() {}

    public void resume() {}

    public void onDetach() {}

    public String getPlatformName() {
        return "";
    }

    /**
     * The flag and message are copied into the task at call time, while adapterKey is read only
     * when the task runs.
     */
    public void onLoadError(boolean isNetworkError, String errorMessage) {
        Logger.log("【ad", "onSdkAdLoadError_adapterKey:" + this.adapterKey);
        Cocos2dxHelper.runOnGLThread(new AdLoadErrorTask(this, isNetworkError, errorMessage));
    }

    public void onPauseGameByAd() {
        Logger.log("【ad", "onPauseGameByAd_adapterKey:" + this.adapterKey);
        Cocos2dxHelper.runOnGLThread(new PauseGameTask(this));
    }

    public void onSdkAdStartLoading() {
        Logger.log("【ad", "onSdkAdStartLoading_adapterKey:" + this.adapterKey);
        Cocos2dxHelper.runOnGLThread(new AdStartLoadingTask(this));
    }

    public void onSdkAdLoaded() {
        Logger.log("【ad", "onSdkAdLoaded_adapterKey:" + this.adapterKey);
        Cocos2dxHelper.runOnGLThread(new AdLoadedTask(this));
    }

    /**
     * Unlike the other reporters, this one writes no log line.
     */
    public void onSdkAdContinue() {
        Cocos2dxHelper.runOnGLThread(new SdkAdContinueTask(this));
    }

    public void onSdkAdShowing() {
        Logger.log("【ad", "onSdkAdShowing_adapterKey:" + this.adapterKey);
        Cocos2dxHelper.runOnGLThread(new AdShowTask(this));
    }

    public void onSdkAdClosed() {
        Logger.log("【ad","error_onSdkAdClosed_adapterKey:" + this.adapterKey + ",adId:" + this.adId);
        Cocos2dxHelper.runOnGLThread(new AdClosedTask(this));
    }

    public void onSdkAdClicked() {
        Logger.log("【ad", "onSdkAdClicked_adapterKey:" + this.adapterKey);
        Cocos2dxHelper.runOnGLThread(new AdClickedTask(this));
    }

    public void onSdkVideoAdRewardGot() {
        Logger.log("【ad", "onSdkVideoAdRewardGot_adapterKey:" + this.adapterKey);
        Cocos2dxHelper.runOnGLThread(new VideoAdRewardTask(this));
    }

    /**
     * Only stores its arguments and ignores adPlatform. BannerAdapter calls it before building its
     * views.
     */
    public void init(Activity activity, String adapterKey, String adUnitId, int adPlatform) {
        this.activity = activity;
        this.adapterKey = adapterKey;
        this.adId = adUnitId;
    }
}
