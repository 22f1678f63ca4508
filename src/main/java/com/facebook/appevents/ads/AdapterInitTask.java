/*
 * Builds the ad adapter for one adapter key on the UI thread. It picks a concrete adapter class
 * from the numeric type, initializes it with the activity, key, appId and type, and stores it in
 * AdUtils.mapAdapter. If the owning platform is already registered, it also adds the adapter to
 * that platform's adapters under the appId. A key that is already registered is left untouched,
 * even if it is requested with another type. Any type that the switch does not list falls back to
 * a plain AdAdapter.
 */
package com.facebook.appevents.ads;

import android.os.Build;

import ads.core.AdAdapter;
import ads.core.AdPlatform;
import ads.admob.BannerAdapter;
import ads.admob.InterstitialAdapter;
import ads.admob.RewardedAdapter;
import app.ads.adapter.basic.BasicAdapter;
import app.ads.adapter.basic.LoopAdapter;
import app.ads.adapter.priced.PricedAdapter;
import app.ads.facebook.FacebookBannerAdapter;
import app.ads.facebook.FacebookRewardedAdapter;
import app.ads.facebook.FacebookInterstitialAdapter;
import app.ads.facebook.bidding.BidRewardedAdapter;
import app.ads.facebook.bidding.BidInterstitialAdapter;
import app.ads.adapter.fallback.EmptyAdapter;
import app.ads.adapter.ready.ReadyAdapter;
import app.ads.adapter.ready.ReadyAdapterAlt;
import app.ads.adapter.setting.ConfigAdapter;
import app.ads.adapter.unity.UnityInterstitialAdapter;
import app.ads.adapter.unity.UnityRewardedAdapter;
import app.ads.adapter.basic2.PreloadShowAdapter;
import app.ads.adapter.basic2.CachedAdapter;

public final class AdapterInitTask implements Runnable {
    public final String adapterKey;
    public final int adapterType;
    /**
     * Passed to init and also used as the key in the platform's adapters map. If two adapter keys
     * share one appId, only the first is attached to the platform.
     */
    public final String appId;

    public AdapterInitTask(String adapterKey, int adapterType, String appId) {
        this.adapterKey = adapterKey;
        this.adapterType = adapterType;
        this.appId = appId;
    }

    @Override
    public void run() {
        if (!AdUtils.mapAdapter.containsKey(this.adapterKey)) {
            AdAdapter adapter;
            // The last two digits of the type pick the platform, so 101, 301 and 401 all attach to
            // platform 1.
            switch (this.adapterType) {
                case 100:
                    adapter = new InterstitialAdapter();
                    break;
                case 101:
                    adapter = new FacebookInterstitialAdapter();
                    break;
                case 102:
                    adapter = new PricedAdapter();
                    break;
                case 103:
                    adapter = new CachedAdapter();
                    break;
                case 104:
                    adapter = new ReadyAdapter();
                    break;
                case 105:
                    // Below API 19 (KITKAT), type 105 gets a plain AdAdapter instead of the Unity
                    // adapter, and type 305 is handled the same way.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        adapter = new UnityInterstitialAdapter();
                    } else {
                        adapter = new AdAdapter();
                    }
                    break;
                case 107:
                    adapter = new BasicAdapter();
                    break;
                case 109:
                    adapter = new BidInterstitialAdapter();
                    break;
                case 110:
                    adapter = new EmptyAdapter();
                    break;
                case 201:
                    adapter = new AdAdapter();
                    break;
                case 300:
                    adapter = new RewardedAdapter();
                    break;
                case 301:
                    adapter = new FacebookRewardedAdapter();
                    break;
                case 305:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        adapter = new UnityRewardedAdapter();
                    } else {
                        adapter = new AdAdapter();
                    }
                    break;
                case 306:
                    adapter = new PreloadShowAdapter();
                    break;
                case 307:
                    adapter = new LoopAdapter();
                    break;
                case 400:
                    adapter = new BannerAdapter();
                    break;
                case 401:
                    adapter = new FacebookBannerAdapter();
                    break;
                default:
                    // Types 304, 308 and 309 are matched in this nested switch, with the same
                    // result as listing them above. Any other number, such as 200 or 402, ends in
                    // a plain AdAdapter.
                    switch (this.adapterType) {
                        case 304:
                            adapter = new ReadyAdapterAlt();
                            break;
                        case 308:
                            adapter = new ConfigAdapter();
                            break;
                        case 309:
                            adapter = new BidRewardedAdapter();
                            break;
                        default:
                            adapter = new AdAdapter();
                    }
            }

            // init runs before the put, so only an initialized adapter is stored. If init throws,
            // the key stays unregistered and a later init for it tries again.
            adapter.init(AdUtils.activity, this.adapterKey, this.appId, this.adapterType);
            AdUtils.mapAdapter.put(this.adapterKey, adapter);
            // 306 归属平台 3，其余类型按 类型 % 100 得到平台
            int platform = this.adapterType;
            if (platform == 306) {
                platform = 3;
            } else {
                platform %= 100;
            }

            // Worked example: type 401 gives 401 % 100 = 1, type 105 gives 5, and type 306 gives
            // 3. When no platform is registered under that number, the adapter stays only in
            // mapAdapter.
            if (AdUtils.mapPlatformAdapter.containsKey("" + platform)) {
                AdPlatform adPlatform = AdUtils.mapPlatformAdapter.get("" + platform);
                // If the appId is already present, the earlier adapter is kept.
                if (!adPlatform.adapters.containsKey(this.appId)) {
                    adPlatform.adapters.put(this.appId, adapter);
                }
            }
        }

    }
}
