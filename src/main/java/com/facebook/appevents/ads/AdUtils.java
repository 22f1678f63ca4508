/*
 * Static entry point for ad work. It holds the host activity and two registries: ad adapters by
 * adapter key, and platform instances by platform number written as decimal text. Each ad call is
 * wrapped in a small Runnable task and posted to the UI thread through activity.runOnUiThread.
 * setActivity must run before any other call, because every posting method and
 * getFacebookAdCacheDir dereference activity. Platforms should be initialized before their
 * adapters, since an adapter joins its platform's list only if that platform is already
 * registered. Lifecycle methods fan out synchronously to every registered platform and adapter.
 */
package com.facebook.appevents.ads;

import android.app.Activity;

import ads.core.AdAdapter;
import ads.core.AdPlatform;
import app.util.log.Logger;

import java.util.HashMap;
import java.util.Map;

/* 广告管理类 */
public class AdUtils {
    /**
     * Used both as the thread that tasks are posted to and as the context handed to each platform
     * and adapter init.
     */
    public static Activity activity;

    /**
     * Keyed by the adapter key passed to init; written only on the UI thread by AdapterInitTask.run.
     */
    public static Map<String, AdAdapter> mapAdapter = new HashMap<>();
    /**
     * Platform 3 is stored under "3". It is filled by the platform init tasks and read with "" +
     * number.
     */
    public static Map<String, AdPlatform> mapPlatformAdapter = new HashMap<>();

    
    public static void log(String name, String content) {
        Logger.log("zglog", "AdUtils " + name + " " + content);
    }
    
    public static void setActivity(Activity mainActivity) {
        activity = mainActivity;
    }

    
    //////////////////////////////////////////////////////////////////////
    //初始化
    public static void init(String id, String k, int type) {
        // The task's parameters are in the order key, type, appId, so id here becomes the appId
        // and k becomes the adapter key.
        activity.runOnUiThread(new AdapterInitTask(k, type, id));
    }


    /**
     * 初始化各广告平台实例
     */
    public static void initPlatformAdpters(int adPlatform, String appId) {
        Logger.log("【ad】", "initPlatformAdpters(android)_adPlatform:" + adPlatform + ", appId = " + appId);
        // runOnUiThread runs the task at once on the UI thread and otherwise queues it. Calls from
        // one background thread therefore keep their order, which lets a platform init run before
        // the adapter inits that attach to it.
        activity.runOnUiThread(new PlatformInitTask(adPlatform, appId));
    }

    public static void initPlatformAdpters(int adPlatform, String id, String extra) {
        Logger.log("【ad】", "initPlatformAdpters(android)_adPlatform:" + adPlatform + ", appId = " + id + " extra = " + extra);
        // The extra value is logged here but PlatformInitWithExtraTask.run never passes it to init.
        activity.runOnUiThread(new PlatformInitWithExtraTask(adPlatform, id, extra));
    }

    public static void preInit_vungle(String appId, String adID) {
    }

    /**
     * Returns null for a platform number that is not registered, for example while its init task
     * is still queued.
     */
    public static AdPlatform getAdPlatformAdapter(int adPlatform) {
        AdPlatform _AdPlatform = null;
        if (mapPlatformAdapter.containsKey("" + adPlatform)) {
            _AdPlatform = mapPlatformAdapter.get("" + adPlatform);
        }
        return _AdPlatform;
    }

    /******** 各个平台对应的广告实例接口 start ********/

    /**
     * 竞标查询价格
     *
     * @param adapterKey 广告适配器键
     */
    public static void bidQueryPrice(String adapterKey) {
        // A key that is unknown or not a bidding adapter only produces a log line; see
        // BidQueryPriceTask.
        activity.runOnUiThread(new BidQueryPriceTask(adapterKey));
    }

    /**
     * 竞标结果通知（竞标失败）
     * @param adapterKey 广告适配器键
     */
    public static void bidNotifyLoss(String adapterKey) {
        activity.runOnUiThread(new BidNotifyLossTask(adapterKey));
    }

    /**
     * 竞标结果通知（竞标成功）
     * @param adapterKey 广告适配器键
     */
    public static void bidNotifyWin(String adapterKey) {
        activity.runOnUiThread(new BidNotifyWinTask(adapterKey));
    }


    /******** 各个平台对应的广告实例接口 end ********/
    //////////////////////////////////////////////////////////////////////

    /******** 横幅广告特异 start ********/
    
    //按透明度显示
    public static void showWithAlpha(String k, final float alpha) {
        activity.runOnUiThread(new ShowWithAlphaTask(k, alpha));
    }
    
    //显示
    public static void showBanner(String k) {
        activity.runOnUiThread(new ShowBannerTask(k));
    }

    //隐藏
    public static void hideBanner(String k) {
        activity.runOnUiThread(new HideBannerTask(k));
    }

    
    /**
     * Runs on the caller's thread, not the UI thread. The key must already be registered, or get
     * returns null and the call throws.
     */
    public static String getNativeAdContent(String key) {
        return mapAdapter.get(key).getPlatformName();
    }

    
    public static void nativeAdShow(String k) {
        activity.runOnUiThread(new NativeAdShowTask(k));
    }

    
    public static void nativeAdClicked(String k) {
        activity.runOnUiThread(new NativeAdClickedTask(k));
    }

    
    public static void nativeAdChoiceClicked(String k) {
        activity.runOnUiThread(new NativeAdChoiceClickedTask(k));
    }

    
    public static void nativeAdClosed(String k) {
        activity.runOnUiThread(new NativeAdClosedTask(k));
    }

    
    /** 预加载 */
    public static void preload(String adapterKey) {
        activity.runOnUiThread(new PreloadTask(adapterKey));
    }
    
    
    public static void show(String k) { //广告展示函数
        activity.runOnUiThread(new ShowTask(k));
    }


    /**
     * Unlike the ad calls, the lifecycle methods run on the calling thread and touch both
     * registries directly.
     */
    public static void onStart() {
        // Platform instances are handled before the ad adapters in every lifecycle method.
        for (String key : mapPlatformAdapter.keySet()) {
            mapPlatformAdapter.get(key).onStart();
        }
        for (String key : mapAdapter.keySet()) {
            mapAdapter.get(key).onStart();
        }
    }

    
    /**
     * Adapters are paused through pause and resumed through resume. Their stop and destroy
     * counterparts are onDetach and destroy.
     */
    public static void onPause() {
        for (String key : mapPlatformAdapter.keySet()) {
            mapPlatformAdapter.get(key).onPause();
        }
        for (String key : mapAdapter.keySet()) {
            mapAdapter.get(key).pause();
        }
    }

    
    public static void onResume() {
        for (String key : mapPlatformAdapter.keySet()) {
            mapPlatformAdapter.get(key).onResume();
        }
        for (String key : mapAdapter.keySet()) {
            mapAdapter.get(key).resume();
        }
    }

    
    public static void onStop() {
        for (String key : mapPlatformAdapter.keySet()) {
            mapPlatformAdapter.get(key).onStop();
        }
        for (String key : mapAdapter.keySet()) {
            mapAdapter.get(key).onDetach();
        }
    }


    /**
     * Entries stay in both maps after destroy, so a later init with the same key or number is
     * skipped and keeps the destroyed instance.
     */
    public static void onDestroy() {
        for (String key : mapPlatformAdapter.keySet()) {
            mapPlatformAdapter.get(key).onDestroy();
        }
        for (String key : mapAdapter.keySet()) {
            mapAdapter.get(key).destroy();
        }
    }

    
    /**
     * Returns the path of the activity's cache directory, which requires that setActivity has run.
     */
    public static String getFacebookAdCacheDir() {
        return activity.getCacheDir().getAbsolutePath();
    }

    
    /**
     * Every platform and adapter is told about the back press, and none of them can stop the call
     * from reaching the others.
     */
    public static boolean onBackPressed() {
        // Always returns false; the results of both loops are discarded.
        for (String key : mapPlatformAdapter.keySet()) {
            mapPlatformAdapter.get(key).onBackPressed();
        }
        for (String key : mapAdapter.keySet()) {
            mapAdapter.get(key).onBackPressed();
        }
        return false;
    }


    
}
