package com.facebook.appevents.ads;

/* C++广告回调函数 */
public class AdJniHelper {

    // 售价回调
    public native static void nativeCallbackOnPriceReady(String s, float p);

    // 已加载状态改为失败
    public native static void nativeOnChangeLoadedState2Failed(String s, String c);

    //开始加载
    public native static void nativeOnAdStartLoading(String s);

    //加载完成
    public native static void nativeOnAdLoaded(String s);

    //加载失败
    public native static void nativeOnAdLoadError(String s, boolean r, String c);

    //广告显示
    public native static void nativeOnAdShow(String s, String c);

    //点击
    public native static void nativeOnAdClicked(String s, String c);

    //广告关闭
    public native static void nativeOnAdClosed(String s, String c);

    //视频广告奖励获得
    public native static void nativeOnVideoAdRewardGot(String s, String c);

    //广告暂停游戏
    public native static void nativeOnPauseGameByAd(String s, String c);

    //SDK广告结束后继续
    public native static void onSdkAdContinue(String s);
}
