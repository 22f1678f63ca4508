/*
 * Tests AdUtils, the static facade that builds ad platforms by numeric code and ad adapters by
 * numeric type. It keeps them in mapPlatformAdapter and mapAdapter and forwards preload, show,
 * banner, native-ad, bidding and lifecycle calls to them. Messages to C++ are read back by cpp(),
 * which idles the main looper, collects the Cpp log lines and then clears the log, so each call
 * returns only what was sent since the previous one. No ad SDK reaches a server here, so most
 * loads end with the SDK's error. Bid prices are supplied by calling the price callbacks with a
 * Bid. setUp sets a fresh activity and empty maps, so platforms and adapters do not carry over
 * between tests.
 */
package com.facebook.appevents.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.unity3d.ads.UnityAds;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import ads.admob.AdmobPlatform;
import ads.admob.BannerAdapter;
import ads.admob.InterstitialAdapter;
import ads.admob.RewardedAdapter;
import ads.admob.RewardedCallback;
import ads.core.AdAdapter;
import ads.core.AdPlatform;
import app.ads.adapter.basic.BasicAdapter;
import app.ads.adapter.basic.LoopAdapter;
import app.ads.adapter.basic.ParamAdapter;
import app.ads.adapter.basic2.CachedAdapter;
import app.ads.adapter.basic2.PreloadShowAdapter;
import app.ads.adapter.basic2.SdkPlatform3Adapter;
import app.ads.adapter.fallback.EmptyAdapter;
import app.ads.adapter.fallback.SdkPlatform10Adapter;
import app.ads.adapter.priced.PricedAdapter;
import app.ads.adapter.priced.SdkPlatform2Adapter;
import app.ads.adapter.ready.ReadyAdapter;
import app.ads.adapter.ready.ReadyAdapterAlt;
import app.ads.adapter.ready.ValueAdapter;
import app.ads.adapter.setting.ConfigAdapter;
import app.ads.adapter.setting.IdAdapter;
import app.ads.adapter.unity.UnityInterstitialAdapter;
import app.ads.adapter.unity.UnityInterstitialLoadListener;
import app.ads.adapter.unity.UnityInitAdapter;
import app.ads.adapter.unity.UnityRewardedAdapter;
import app.ads.adapter.unity.UnityRewardedLoadListener;
import app.ads.facebook.FacebookBannerAdapter;
import app.ads.facebook.FacebookInterstitialAdapter;
import app.ads.facebook.FacebookRewardedAdapter;
import app.ads.facebook.FacebookRewardedListener;
import app.ads.facebook.bidding.BidInterstitialAdapter;
import app.ads.facebook.bidding.BidPriceCallback;
import app.ads.facebook.bidding.BidRewardedAdapter;
import app.ads.facebook.bidding.BidRewardedListener;
import app.ads.facebook.bidding.BidRewardedPriceCallback;
import app.ads.facebook.bidding.SdkPlatform9Adapter;

@RunWith(RobolectricTestRunner.class)
public class AdUtilsTest {
    /**
     * The load-error text the bid adapters send when they hold no price, compared exactly as they
     * send it.
     */
    private static final String NO_PRICE = "没有请求好的价格数据";
    private Activity act;

    @Before
    public void setUp() {
        act = Robolectric.buildActivity(Activity.class).setup().get();
        AdUtils.setActivity(act);
        AdUtils.mapAdapter = new HashMap<>();
        AdUtils.mapPlatformAdapter = new HashMap<>();
    }

    /** A bid as a bid server would return it; records the win/loss notices. */
    static class Bid implements com.facebook.b.d.b_2 {
        final double price;
        /**
         * Appended to when the kit reports a win or a loss, which can happen on another thread,
         * hence volatile; tests wait on it with await.
         */
        volatile String told = "";
        Bid(double price) { this.price = price; }
        /**
         * The price is in cents: 250 reaches C++ as 2.5, 1234 as 12.34 and 1 as 0.01.
         */
        public double getPrice() { return price; }
        public String c() { return "USD"; }
        public String getPlacementId() { return "bidPlacement"; }
        public String b() { return "payload"; }
        public void a() { told += "win"; }
        public void d() { told += "loss"; }
    }

    /** What reached C++ since the last call, once the GL-thread tasks have run. */
    private static String cpp() {
        ShadowLooper.idleMainLooper();
        StringBuilder b = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cpp")) b.append(item.msg).append(';');
        ShadowLog.clear();
        return b.toString();
    }

    /**
     * init creates and registers the adapter, which is read back by key. A repeated key therefore
     * returns the adapter kept first.
     */
    private static AdAdapter ad(String id, String key, int type) {
        AdUtils.init(id, key, type);
        return AdUtils.mapAdapter.get(key);
    }

    /**
     * Returns the preload messages followed by the show messages for one adapter, as one string.
     */
    private static String preloadThenShow(String key) {
        AdUtils.preload(key);
        String loaded = cpp();
        AdUtils.show(key);
        return loaded + cpp();
    }

    /** Waits until the bidding kit's executor has run what was queued on it. */
    private static void drainBiddingKit() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        com.facebook.b.g.b_2.a.execute(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    /**
     * Polls up to 500 times every 10 ms, about 5 seconds, then asserts once more, so a timeout
     * fails the test.
     */
    private static void await(BooleanSupplier met) throws InterruptedException {
        for (int i = 0; i < 500 && !met.getAsBoolean(); i++) Thread.sleep(10);
        assertTrue(met.getAsBoolean());
    }

    @Test
    public void platformsAndAdaptersAreBuiltForEachCode() {
        // Codes and the platform classes they build, paired by index. Code 6, given a third
        // argument, yields the base AdPlatform, and code 1 builds nothing.
        int[] codes = {0, 2, 3, 4, 5, 7, 8, 9, 10};
        Class<?>[] platforms = {AdmobPlatform.class, SdkPlatform2Adapter.class, SdkPlatform3Adapter.class,
                ValueAdapter.class, UnityInitAdapter.class, ParamAdapter.class, IdAdapter.class,
                SdkPlatform9Adapter.class, SdkPlatform10Adapter.class};
        for (int code : codes) AdUtils.initPlatformAdpters(code, "app" + code);
        AdUtils.initPlatformAdpters(6, "app6", "extra");
        for (int i = 0; i < codes.length; i++) {
            assertEquals(platforms[i], AdUtils.getAdPlatformAdapter(codes[i]).getClass());
            assertEquals("app" + codes[i], AdUtils.getAdPlatformAdapter(codes[i]).appId);
        }
        assertEquals(AdPlatform.class, AdUtils.getAdPlatformAdapter(6).getClass());
        assertEquals("app6", AdUtils.getAdPlatformAdapter(6).appId);
        assertNull(AdUtils.getAdPlatformAdapter(1));

        // Each ad type paired with the adapter class init must create; types 106 and 201 give the
        // base AdAdapter. Every adapter keeps the key and the id it was given.
        Object[][] types = {{100, InterstitialAdapter.class}, {101, FacebookInterstitialAdapter.class},
                {102, PricedAdapter.class}, {103, CachedAdapter.class}, {104, ReadyAdapter.class},
                {105, UnityInterstitialAdapter.class}, {106, AdAdapter.class}, {107, BasicAdapter.class},
                {109, BidInterstitialAdapter.class}, {110, EmptyAdapter.class}, {201, AdAdapter.class},
                {300, RewardedAdapter.class}, {301, FacebookRewardedAdapter.class}, {304, ReadyAdapterAlt.class},
                {305, UnityRewardedAdapter.class}, {306, PreloadShowAdapter.class}, {307, LoopAdapter.class},
                {308, ConfigAdapter.class}, {309, BidRewardedAdapter.class}, {400, BannerAdapter.class},
                {401, FacebookBannerAdapter.class}};
        for (Object[] t : types) {
            AdAdapter a = ad("id" + t[0], "k" + t[0], (Integer) t[0]);
            assertEquals(t[1], a.getClass());
            assertEquals("k" + t[0], a.adapterKey);
            assertEquals("id" + t[0], a.adId);
        }
        // the bid ads take their placement from platform 9
        assertEquals("app9", ((BidInterstitialAdapter) AdUtils.mapAdapter.get("k109")).placementId);
        assertEquals("app9", ((BidRewardedAdapter) AdUtils.mapAdapter.get("k309")).placementId);
    }

    @Test
    public void preloadAndShowReachCppForEachAdapter() {
        // Platform 5 is set up and the looper idled before the adapters are made; the Unity loads
        // below then end in a load error, not "sdk not initialized".
        AdUtils.initPlatformAdpters(5, "game");
        ShadowLooper.idleMainLooper();
        for (int t : new int[]{100, 101, 105, 110, 300, 301, 305, 400, 401, 102, 103, 104, 107, 304, 306, 307, 308}) {
            ad("a" + t, "k" + t, t);
        }
        // an AdMob interstitial that never loaded, or failed to, is reported closed, at show and at an update
        AdUtils.show("k100");
        AdUtils.showWithAlpha("k100", 0.5f);
        assertEquals("nativeOnAdClosed(k100, a100);nativeOnAdClosed(k100, a100);", cpp());
        // A failed load is followed by the show reporting closed again.
        assertEquals("nativeOnAdStartLoading(k100);nativeOnAdLoadError(k100, false, 2);nativeOnAdClosed(k100, a100);",
                preloadThenShow("k100"));
        AdUtils.showWithAlpha("k100", 0.5f);
        assertEquals("nativeOnAdClosed(k100, a100);", cpp());
        // The AdMob rewarded ad reports the SDK's network error text with code 2 in brackets, then
        // closes on show.
        assertEquals("nativeOnAdStartLoading(k300);nativeOnAdLoadError(k300, false, "
                + "【2】Network error: the ad server could not be reached);nativeOnAdClosed(k300, a300);", preloadThenShow("k300"));
        // The Facebook interstitial and rewarded ads report a load error yet still report shown on
        // show.
        for (int t : new int[]{101, 301}) {
            assertEquals("nativeOnAdStartLoading(k" + t + ");nativeOnAdLoadError(k" + t + ", false, 【1000】Network Error);"
                    + "nativeOnAdShow(k" + t + ", a" + t + ");", preloadThenShow("k" + t));
        }
        for (int t : new int[]{105, 305}) {
            assertEquals("nativeOnAdStartLoading(k" + t + ");nativeOnAdLoadError(k" + t + ", false, unity load error);"
                    + "nativeOnAdClosed(k" + t + ", a" + t + ");", preloadThenShow("k" + t));
        }
        // For these types, preload sends only onSdkAdContinue and show reports closed.
        for (int t : new int[]{102, 103, 104, 107, 304, 306, 307, 308}) {
            assertEquals("onSdkAdContinue(k" + t + ");nativeOnAdClosed(k" + t + ", a" + t + ");", preloadThenShow("k" + t));
        }
        // The empty adapter sends nothing for either call.
        assertEquals("", preloadThenShow("k110"));

        AdUtils.preload("k400");
        AdUtils.showBanner("k400");
        AdUtils.hideBanner("k400");
        // The AdMob banner reports shown on showBanner, and its load error is logged after that.
        // The Facebook banner reports only its error.
        assertEquals("nativeOnAdStartLoading(k400);nativeOnAdShow(k400, a400);nativeOnAdLoadError(k400, false, error 2);", cpp());
        AdUtils.preload("k401");
        AdUtils.showBanner("k401");
        AdUtils.hideBanner("k401");
        assertEquals("nativeOnAdStartLoading(k401);nativeOnAdLoadError(k401, false, banner(1000)Network Error);", cpp());
    }

    @Test
    public void bidAdsQueryPriceNotifyLoadAndShow() throws Exception {
        AdUtils.initPlatformAdpters(9, "fbapp");
        BidInterstitialAdapter bi = (BidInterstitialAdapter) ad("a109", "k109", 109);
        BidRewardedAdapter br = (BidRewardedAdapter) ad("a309", "k309", 309);
        // No price has been supplied yet. With no bid server reachable, both queries run on the
        // kit's executor and end with no price message and the in-flight flags cleared.
        AdUtils.bidQueryPrice("k109");
        AdUtils.bidQueryPrice("k309");
        drainBiddingKit();
        // no bid server: the queries end without a price
        assertFalse(bi.bidInFlight || br.bidInFlight);
        assertEquals("", cpp());

        Bid interstitialBid = new Bid(250);
        Bid rewardedBid = new Bid(1234);
        // Handing a Bid to the price callbacks sends its price to C++ in units of 100.
        new BidPriceCallback(bi).a(interstitialBid);
        new BidRewardedPriceCallback(br).a(rewardedBid);
        assertEquals("nativeCallbackOnPriceReady(k109, 2.5);nativeCallbackOnPriceReady(k309, 12.34);", cpp());
        // Win and loss go to the Bid each adapter holds, possibly from another thread, so await
        // polls the Bid records.
        AdUtils.bidNotifyWin("k109");
        AdUtils.bidNotifyLoss("k309");
        await(() -> interstitialBid.told.equals("win") && rewardedBid.told.equals("loss"));

        // A priced bid ad fails its load with the network error and still reports shown on show.
        for (String k : new String[]{"k109", "k309"}) {
            assertEquals("nativeOnAdStartLoading(" + k + ");nativeOnAdLoadError(" + k + ", false, 【1000】Network Error);"
                    + "nativeOnAdShow(" + k + ", a" + k.substring(1) + ");", preloadThenShow(k));
        }
        // The loaded objects take their placement id from the bid, not from platform 9's app id.
        assertEquals("bidPlacement", bi.bidInterstitial.getPlacementId());
        assertEquals("bidPlacement", br.bidRewardedVideo.getPlacementId());
    }

    @Test
    public void nativeAdCallsReachTheAdapter() {
        ad("a201", "n", 201);
        // Nothing is loaded, so the content is empty. Of the four native-ad calls, only the click
        // reaches C++.
        assertEquals("", AdUtils.getNativeAdContent("n"));
        AdUtils.nativeAdShow("n");
        AdUtils.nativeAdChoiceClicked("n");
        AdUtils.nativeAdClosed("n");
        AdUtils.nativeAdClicked("n");
        assertEquals("nativeOnAdClicked(n, a201);", cpp());
    }

    @Test
    public void lifecycleReachesPlatformsAndAdapters() {
        AdUtils.initPlatformAdpters(0, "app0");
        BannerAdapter banner = (BannerAdapter) ad("a400", "k400", 400);
        FacebookBannerAdapter fbBanner = (FacebookBannerAdapter) ad("a401", "k401", 401);
        ad("a101", "k101", 101);
        AdUtils.preload("k400");
        AdUtils.preload("k401");
        AdUtils.preload("k101");
        // The lifecycle calls send nothing to C++ and back is not consumed. onDestroy discards the
        // load results still pending, so only the three start-loading messages remain.
        AdUtils.onStart();
        AdUtils.onResume();
        AdUtils.onPause();
        AdUtils.onStop();
        assertFalse(AdUtils.onBackPressed());
        AdUtils.onDestroy();
        // destroyed ads drop the answers still on their way
        assertEquals("nativeOnAdStartLoading(k400);nativeOnAdStartLoading(k401);nativeOnAdStartLoading(k101);", cpp());
        // Destroy detaches the AdMob banner view and drops the Facebook banner.
        assertNull(banner.bannerView.getParent());
        assertNull(fbBanner.bannerAd);
        // The Facebook ad cache is the activity's cache directory.
        assertEquals(act.getCacheDir().getAbsolutePath(), AdUtils.getFacebookAdCacheDir());
    }

    @Test
    public void typesLinkToTheirPlatformOnceAndRepeatsKeepTheFirst() {
        // An adapter made before its platform exists is not linked later; platform 5 ends up
        // holding only u.
        AdUtils.init("early", "early", 105);
        AdUtils.initPlatformAdpters(0, "app0");
        // A repeated code keeps the first platform and its app id, whatever arguments follow.
        AdUtils.initPlatformAdpters(0, "other");
        AdUtils.initPlatformAdpters(3, "app3", "extra");
        AdUtils.initPlatformAdpters(5, "game");
        AdUtils.initPlatformAdpters(6, "app6");
        AdPlatform admob = AdUtils.getAdPlatformAdapter(0);
        AdUtils.initPlatformAdpters(0, "again", "extra");
        assertSame(admob, AdUtils.getAdPlatformAdapter(0));
        assertEquals("app0", admob.appId);

        // Two types on one platform sharing the id "same": the platform map is keyed by ad id, and
        // only the first adapter, the banner, keeps the slot.
        AdAdapter banner = ad("same", "b", 400);
        ad("same", "i", 100);
        AdAdapter video = ad("v", "v", 306);
        AdAdapter unity = ad("u", "u", 305);
        // Reusing key b with type 300 leaves the banner under that key, and the rewarded adapter
        // is linked nowhere.
        ad("x", "b", 300);
        assertSame(banner, AdUtils.mapAdapter.get("b"));
        assertEquals("same", banner.adId);
        assertEquals(Collections.singletonMap("same", banner), admob.adapters);
        // Type 306 links to platform 3 and type 305 to platform 5; platform 6 gets none.
        assertEquals(Collections.singletonMap("v", video), AdUtils.getAdPlatformAdapter(3).adapters);
        assertEquals(Collections.singletonMap("u", unity), AdUtils.getAdPlatformAdapter(5).adapters);
        assertTrue(AdUtils.getAdPlatformAdapter(6).adapters.isEmpty());
    }

    @Test
    public void rewardedCloseGivesTheRewardOrClosed() {
        RewardedAdapter admob = (RewardedAdapter) ad("ar", "r", 300);
        // Opened, reward earned, closed: the pause and reward messages are sent, and no closed
        // message follows the reward.
        RewardedCallback shown = new RewardedCallback(admob);
        shown.onRewardedAdOpened();
        shown.onUserEarnedReward(null);
        shown.onRewardedAdClosed();
        assertEquals("nativeOnPauseGameByAd(r, ar);nativeOnVideoAdRewardGot(r, ar);", cpp());
        // After a preload, a fresh callback that closes without a reward reports closed.
        AdUtils.preload("r");
        cpp();
        new RewardedCallback(admob).onRewardedAdClosed();
        assertEquals("nativeOnAdClosed(r, ar);", cpp());
        // a loaded ad that fails to show is reported closed
        new RewardedCallback(admob).onRewardedAdFailedToShow(new com.google.android.gms.ads.AdError(1, "not shown"));
        assertEquals("nativeOnAdClosed(r, ar);", cpp());

        FacebookRewardedListener fb = new FacebookRewardedListener((FacebookRewardedAdapter) ad("af", "f", 301));
        // A close before completion reports closed. Completion then reports the reward, and the
        // close after it sends nothing.
        fb.onRewardedVideoClosed();
        fb.onRewardedVideoCompleted();
        fb.onRewardedVideoClosed();
        assertEquals("nativeOnAdClosed(f, af);nativeOnVideoAdRewardGot(f, af);", cpp());

        AdUtils.initPlatformAdpters(9, "fbapp");
        BidRewardedAdapter bid = (BidRewardedAdapter) ad("ab", "b", 309);
        // A price of 100 is supplied so that the preload gets past the no-price check.
        new BidRewardedPriceCallback(bid).a(new Bid(100));
        AdUtils.preload("b");
        cpp();
        BidRewardedListener bidShown = new BidRewardedListener(bid);
        bidShown.onRewardedVideoCompleted();
        bidShown.onRewardedVideoClosed();
        assertEquals("nativeOnVideoAdRewardGot(b, ab);", cpp());
        // Closing after the reward drops the video object.
        assertNull(bid.bidRewardedVideo);
        // showing again with the video gone reports closed
        AdUtils.show("b");
        assertEquals("nativeOnAdClosed(b, ab);", cpp());

        UnityRewardedAdapter unity = (UnityRewardedAdapter) ad("au", "u", 305);
        // COMPLETED gives the reward; SKIPPED reports closed.
        unity.onUnityAdsFinish("au", UnityAds.FinishState.COMPLETED);
        unity.onUnityAdsFinish("au", UnityAds.FinishState.SKIPPED);
        assertEquals("nativeOnVideoAdRewardGot(u, au);nativeOnAdClosed(u, au);", cpp());
    }

    @Test
    public void unityNeedsItsSdkAndIgnoresOtherPlacements() throws Exception {
        // Reflection sets UnityAds' static initialized flag to false, so the preload meets an
        // uninitialised SDK even though platform 5 is set up afterwards.
        Field initialized = UnityAds.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.set(null, false);
        UnityInterstitialAdapter interstitial = (UnityInterstitialAdapter) ad("p5", "u5", 105);
        UnityRewardedAdapter video = (UnityRewardedAdapter) ad("p3", "u3", 305);
        AdUtils.initPlatformAdpters(5, "game");
        AdUtils.preload("u5");
        assertEquals("nativeOnAdLoadError(u5, false, unity sdk not initialized);", cpp());

        // Callbacks for another placement, or for null, are ignored by both adapters and their
        // load listeners.
        for (String other : new String[]{"other", null}) {
            interstitial.onUnityAdsClick(other);
            interstitial.onUnityAdsStart(other);
            interstitial.onUnityAdsFinish(other, UnityAds.FinishState.COMPLETED);
            video.onUnityAdsClick(other);
            video.onUnityAdsStart(other);
            video.onUnityAdsFinish(other, UnityAds.FinishState.COMPLETED);
            new UnityInterstitialLoadListener(interstitial).onUnityAdsAdLoaded(other);
            new UnityInterstitialLoadListener(interstitial).onUnityAdsFailedToLoad(other);
            new UnityRewardedLoadListener(video).onUnityAdsAdLoaded(other);
            new UnityRewardedLoadListener(video).onUnityAdsFailedToLoad(other);
        }
        assertEquals("", cpp());
        interstitial.onUnityAdsClick("p5");
        interstitial.onUnityAdsStart("p5");
        interstitial.onUnityAdsFinish("p5", UnityAds.FinishState.COMPLETED);
        new UnityInterstitialLoadListener(interstitial).onUnityAdsAdLoaded("p5");
        video.onUnityAdsClick("p3");
        video.onUnityAdsStart("p3");
        new UnityRewardedLoadListener(video).onUnityAdsAdLoaded("p3");
        // For the matching placement, click sends clicked and start sends the pause message twice.
        // An interstitial finish reports closed, and a load reports loaded.
        assertEquals("nativeOnAdClicked(u5, p5);nativeOnPauseGameByAd(u5, p5);nativeOnPauseGameByAd(u5, p5);"
                + "nativeOnAdClosed(u5, p5);nativeOnAdLoaded(u5);nativeOnAdClicked(u3, p3);nativeOnPauseGameByAd(u3, p3);"
                + "nativeOnPauseGameByAd(u3, p3);nativeOnAdLoaded(u3);", cpp());
    }

    @Test
    public void bannerContainersStartHiddenAndFollowShowAndHide() {
        BannerAdapter admob = (BannerAdapter) ad("a400", "k400", 400);
        FacebookBannerAdapter fb = (FacebookBannerAdapter) ad("a401", "k401", 401);
        // Both banner containers are added to the content view when the adapters are built, and
        // they start GONE.
        View[] containers = {admob.container, fb.container};
        for (View c : containers) {
            assertSame(act.findViewById(android.R.id.content), c.getParent());
            assertEquals(View.GONE, c.getVisibility());
        }
        AdUtils.showBanner("k400");
        AdUtils.showBanner("k401");
        for (View c : containers) assertEquals(View.VISIBLE, c.getVisibility());
        AdUtils.hideBanner("k400");
        AdUtils.hideBanner("k401");
        for (View c : containers) assertEquals(View.GONE, c.getVisibility());

        // the banner shown stays the one to replace through failed loads, and goes with the adapter
        com.facebook.ads.AdView shown = new com.facebook.ads.AdView(act, "a401", null);
        // With a banner already assigned, each failed preload moves it to previousBannerAd and
        // empties bannerAd. A second failure keeps the same previous banner.
        fb.bannerAd = shown;
        for (int i = 0; i < 2; i++) {
            AdUtils.preload("k401");
            ShadowLooper.idleMainLooper();
            assertNull(fb.bannerAd);
            assertSame(shown, fb.previousBannerAd);
        }
        // onDestroy releases the previous banner too.
        AdUtils.onDestroy();
        assertNull(fb.previousBannerAd);
    }

    @Test
    public void bidPriceFliesOnceAndALoadWithoutPriceFails() throws Exception {
        // without platform 9 there is no placement to bid for: a price query does nothing
        ad("n109", "n109", 109);
        ad("n309", "n309", 309);
        AdUtils.bidQueryPrice("n109");
        AdUtils.bidQueryPrice("n309");
        drainBiddingKit();
        assertEquals("", cpp());

        AdUtils.initPlatformAdpters(9, "fbapp");
        BidInterstitialAdapter bi = (BidInterstitialAdapter) ad("a109", "k109", 109);
        BidRewardedAdapter br = (BidRewardedAdapter) ad("a309", "k309", 309);
        // With platform 9 set up but no price yet, preload fails at once with the no-price
        // message.
        AdUtils.preload("k109");
        AdUtils.preload("k309");
        assertEquals("nativeOnAdLoadError(k109, false, " + NO_PRICE + ");nativeOnAdLoadError(k309, false, " + NO_PRICE + ");",
                cpp());

        // A query already in flight blocks a new one: the flags stay set after the executor
        // drains, and only the price answers clear them.
        bi.bidInFlight = true;
        br.bidInFlight = true;
        AdUtils.bidQueryPrice("k109");
        AdUtils.bidQueryPrice("k309");
        drainBiddingKit();
        assertTrue(bi.bidInFlight && br.bidInFlight);
        new BidPriceCallback(bi).a(new Bid(1));
        new BidRewardedPriceCallback(br).a(new Bid(1));
        assertFalse(bi.bidInFlight || br.bidInFlight);
        // A bid of 1 reaches C++ as 0.01.
        assertEquals("nativeCallbackOnPriceReady(k109, 0.01);nativeCallbackOnPriceReady(k309, 0.01);", cpp());

        // an error or an empty answer drops the price: the next load fails again
        bi.bidInFlight = true;
        // An error string clears the in-flight flag just as a price does.
        new BidPriceCallback(bi).a("timeout");
        new BidRewardedPriceCallback(br).a((com.facebook.b.d.b_2) null);
        assertFalse(bi.bidInFlight);
        AdUtils.preload("k109");
        AdUtils.preload("k309");
        assertEquals("nativeOnAdLoadError(k109, false, " + NO_PRICE + ");nativeOnAdLoadError(k309, false, " + NO_PRICE + ");",
                cpp());
    }
}
