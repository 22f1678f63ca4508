/*
 * Forwards a bid rewarded video's SDK events to its BidRewardedAdapter. Errors carry a no-fill
 * flag, and clicks and impressions pause the game. Completion sets rewardEarned, and close reports
 * the reward if it was earned or a plain close otherwise.
 */
package app.ads.facebook.bidding;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAdListener;

public class BidRewardedListener implements RewardedVideoAdListener {

    public final BidRewardedAdapter adapter;

    public BidRewardedListener(BidRewardedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // The flag is true only for the no-fill code; the message wraps the code in 【】 before the
        // SDK text.
        adapter.onLoadError(adError.getErrorCode() == AdError.NO_FILL_ERROR_CODE, "【" + adError.getErrorCode() + "】" + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(final Ad ad) {
        adapter.onSdkAdLoaded();
    }

    @Override
    public void onAdClicked(Ad ad) {
        adapter.onSdkAdClicked();
        adapter.onPauseGameByAd();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        adapter.onPauseGameByAd();
    }

    @Override
    public void onRewardedVideoCompleted() {
        adapter.rewardEarned = true;
    }

    @Override
    public void onRewardedVideoClosed() {
        if (adapter.rewardEarned) {
            adapter.onSdkVideoAdRewardGot();
        } else {
            adapter.onSdkAdClosed();
        }
        // Runs after either report, so the video is released and bidRewardedVideo is cleared once
        // it closes.
        adapter.destroyBidRewardedVideo();
    }
}
