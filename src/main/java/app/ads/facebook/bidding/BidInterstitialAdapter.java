/*
 * Bidding interstitial flow. onBidQueryPrice sends a request built from platform 9's appId, this
 * adapter's adId and a bidder token, and BidPriceCallback stores the response and passes its price
 * to native code. onBidNotifyWin or onBidNotifyLoss then starts a thread with the matching task
 * for that stored response. loadAd builds bidInterstitial from the response's placement ID and
 * bid. init must run first, since onBidQueryPrice returns early while placementId is empty.
 */
package app.ads.facebook.bidding;

import android.app.Activity;

import com.facebook.ads.BidderTokenProvider;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.appevents.ads.AdUtils;

import ads.core.AdPlatform;
import app.ads.facebook.FacebookInterstitialAdapter;
import app.ads.listener.BidListener;

/**
 * Bidding interstitial. onBidQueryPrice fetches a price, and loadAd then loads the ad for the stored
 * bid. It uses bidInterstitial, not the inherited interstitialAd.
 */
public class BidInterstitialAdapter extends FacebookInterstitialAdapter implements BidListener {
    /**
     * Stays empty until init finds platform 9; while it is empty, onBidQueryPrice does nothing.
     */
    public String placementId = "";
    /**
     * Set by BidPriceCallback when a response arrives and cleared when the request fails; loadAd
     * and the win and loss notices act only when it is non-null.
     */
    public com.facebook.b.d.b_2 bidResponse = null;

    public InterstitialAd bidInterstitial = null;

    /**
     * True from the moment a price request is sent until its callback runs, so a second
     * onBidQueryPrice in between returns at once.
     */
    public boolean bidInFlight = false;

    /**
     * showWithAlpha calls playAd, which shows the bid ad or reports closed.
     */
    @Override public void showWithAlpha(float alpha) {
        playAd();
    }

    @Override public void init(Activity activity, String adapterKey, String adID, int plat) {
        this.activity = activity;
        this.adapterKey = adapterKey;
        this.adId = adID;

        // 竞价参数取自 9 号平台的配置
        AdPlatform platform = AdUtils.getAdPlatformAdapter(9);
        // With no platform 9 registered, placementId stays empty and bidding stays off.
        if (platform == null) {return;}
        placementId = platform.appId;
    }

    @Override public void onBidQueryPrice() {
        if (placementId.equals("")) return;
        if (bidInFlight) return;
        bidInFlight = true;
        com.facebook.b.c.a.d_2.a_2 request = new com.facebook.b.c.a.d_2.a_2(placementId, adId, com.facebook.b.d.d_2.INTERSTITIAL, BidderTokenProvider.getBidderToken(activity.getBaseContext()));
        request.a(false);
        request.a().a(new BidPriceCallback(this));
    }

    @Override public void onBidNotifyWin() {
        if (bidResponse != null) {
            // The task copies bidResponse when it is built, so a later response replacing the
            // field does not change which bid the task acts on.
            new Thread(new BidInterstitialWinTask(this)).start();
        }
    }

    @Override public void onBidNotifyLoss() {
        if (bidResponse != null) {
            new Thread(new BidInterstitialLossTask(this)).start();
        }
    }

    @Override public void destroy() {
        // Releases the bid ad first, then the inherited interstitialAd through super.
        destroyBidInterstitial();
        super.destroy();
    }

    @Override public void loadAd() {
        if (bidResponse == null) {
            // Without a stored response no bid ad can be built, so this reports a load error with
            // the no-fill flag false.
            onLoadError(false, "没有请求好的价格数据");
        } else {
            // Only one bid ad is held at a time.
            destroyBidInterstitial();

            // Loaded under the placement ID from the bid response, not under adId.
            bidInterstitial = new InterstitialAd(activity, bidResponse.getPlacementId());
            InterstitialAdListener listener = new BidInterstitialListener(this);
            InterstitialAd.InterstitialLoadAdConfig config = bidInterstitial.buildLoadAdConfig().withAdListener(listener).withBid(bidResponse.b()).build();
            bidInterstitial.loadAd(config);
            onSdkAdStartLoading();
        }
    }

    @Override public void playAd() {
        // Shows the bid ad, not the inherited interstitialAd; with none, reports closed at once.
        if (bidInterstitial != null) {
            onSdkAdShowing();
            bidInterstitial.show();
        } else {
            onSdkAdClosed();
        }
    }

    public final void destroyBidInterstitial() {
        if (bidInterstitial != null) {
            bidInterstitial.destroy();
            bidInterstitial = null;
        }
    }
}
