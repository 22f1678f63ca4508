/*
 * Maps one rewarded video's SDK events onto its FacebookRewardedAdapter. Completion only sets
 * rewardEarned, and the close event then reports either the reward or a plain close, exactly one
 * of the two. Clicks and impressions both pause the game.
 */
package app.ads.facebook;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAdListener;

public class FacebookRewardedListener implements RewardedVideoAdListener {

    public final FacebookRewardedAdapter owner;

    public FacebookRewardedListener(FacebookRewardedAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        owner.onLoadError(adError.getErrorCode() == AdError.NO_FILL_ERROR_CODE, "【" + adError.getErrorCode() + "】" + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(final Ad ad) {
        owner.onSdkAdLoaded();
    }

    @Override
    public void onAdClicked(Ad ad) {
        owner.onSdkAdClicked();
        owner.onPauseGameByAd();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        owner.onPauseGameByAd();
    }

    @Override
    public void onRewardedVideoCompleted() {
        // 播放完毕
        owner.rewardEarned = true;
    }

    @Override
    public void onRewardedVideoClosed() {
        // 关闭弹窗
        if (owner.rewardEarned) {
            owner.onSdkVideoAdRewardGot();
        } else {
            owner.onSdkAdClosed();
        }
    }
}
