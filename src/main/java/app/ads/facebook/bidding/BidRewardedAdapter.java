/*
 * Bidding rewarded-video flow. onBidQueryPrice requests a price using platform 9's appId, adId and
 * a bidder token, and BidRewardedPriceCallback stores the response and passes its price to native
 * code. Win or loss notices start a thread for the stored response. loadAd builds bidRewardedVideo
 * from that response's placement ID and bid. BidRewardedListener sets rewardEarned on completion,
 * reports either the reward or a plain close, and then destroys the video.
 */
package app.ads.facebook.bidding;

import android.app.Activity;

import com.facebook.ads.AdExperienceType;
import com.facebook.ads.BidderTokenProvider;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.appevents.ads.AdUtils;

import ads.core.AdAdapter;
import ads.core.AdPlatform;
import app.ads.listener.BidListener;

/**
 * Bidding rewarded video. onBidQueryPrice fetches a price, and loadAd loads the video for the stored
 * bid.
 */
public class BidRewardedAdapter extends AdAdapter implements BidListener {
    /**
     * Stays empty until init finds platform 9; while it is empty, onBidQueryPrice does nothing.
     */
    public String placementId = "";
    public boolean rewardEarned = false; //标示是否完成播放，用于区分用户主动关闭和播放完成关闭
    /**
     * True from the moment a price request is sent until its callback runs; a second request in
     * between is skipped.
     */
    public boolean bidInFlight = false;

    /**
     * Set by BidRewardedPriceCallback when a response arrives and cleared when the request fails;
     * loadAd and the win and loss notices need it non-null.
     */
    public com.facebook.b.d.b_2 bidResponse = null;
    public RewardedVideoAd bidRewardedVideo = null;


    @Override public void init(Activity activity, String adapterKey, String adID, int plat) {
        this.activity = activity;
        this.adapterKey = adapterKey;
        this.adId = adID;

        // 竞价参数取自 9 号平台的配置
        AdPlatform platform = AdUtils.getAdPlatformAdapter(9);
        // With no platform 9 registered, placementId stays empty and bidding stays off.
        if (platform == null) return;
        placementId = platform.appId;
    }

    @Override public void onBidQueryPrice() {
        if (placementId.equals("")) return;
        if (bidInFlight) return;
        bidInFlight = true;
        com.facebook.b.c.a.d_2.a_2 request = new com.facebook.b.c.a.d_2.a_2(placementId, adId, com.facebook.b.d.d_2.REWARDED_VIDEO,
                                                     BidderTokenProvider.getBidderToken(activity.getBaseContext()));
        request.a(false);
        request.a().a(new BidRewardedPriceCallback(this));
    }

    @Override public void onBidNotifyWin() {
        if (bidResponse != null) {
            // The task copies bidResponse when it is built, so a later response replacing the
            // field does not change which bid the task acts on.
            new Thread(new BidRewardedWinTask(this)).start();
        }
    }

    @Override public void onBidNotifyLoss() {
        if (bidResponse != null) {
            new Thread(new BidRewardedLossTask(this)).start();
        }
    }

    /**
     * Shows the video that loadAd created for the current bid; with none, reports closed.
     */
    @Override public void playAd() {
        if (bidRewardedVideo != null) {
            onSdkAdShowing();
            bidRewardedVideo.show();
        } else {
            onSdkAdClosed();
        }
    }

    /**
     * Used both before each load and by the listener after a close, so at most one video is held.
     */
    public final void destroyBidRewardedVideo() {
        if (bidRewardedVideo != null) {
            bidRewardedVideo.destroy();
            bidRewardedVideo = null;
        }
    }

    @Override public void loadAd() {
        if (bidResponse == null) {
            // Without a stored response there is nothing to load, so this reports a load error
            // with the no-fill flag false.
            onLoadError(false, "没有请求好的价格数据");
        } else {
            destroyBidRewardedVideo();

            // Loaded under the placement ID from the bid response, not under adId.
            bidRewardedVideo = new RewardedVideoAd(activity, bidResponse.getPlacementId());
            RewardedVideoAd.RewardedVideoLoadAdConfig config = bidRewardedVideo.buildLoadAdConfig().withAdListener(new BidRewardedListener(this))
                                                                               .withBid(bidResponse.b())
                                                                               .withFailOnCacheFailureEnabled(true)
                                                                               .withAdExperience(AdExperienceType.AD_EXPERIENCE_TYPE_REWARDED_INTERSTITIAL)
                                                                               .build();
            // Reset before each load, so a reward earned on an earlier video is not granted for
            // this one.
            rewardEarned = false;
            bidRewardedVideo.loadAd(config);
            onSdkAdStartLoading();
        }
    }
}
