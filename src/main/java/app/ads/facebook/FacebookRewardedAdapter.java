/*
 * Loads and shows a Facebook rewarded video in the rewarded-interstitial format. loadAd replaces
 * any held video, resets rewardEarned and starts a load that fails when caching fails.
 * FacebookRewardedListener sets rewardEarned on completion and reads it on close to decide between
 * reward and plain close.
 */
package app.ads.facebook;

import com.facebook.ads.AdExperienceType;
import com.facebook.ads.RewardedVideoAd;

import ads.core.AdAdapter;
import app.util.log.Logger;

public class FacebookRewardedAdapter extends AdAdapter {

    public RewardedVideoAd rewardedVideoAd = null;
    /**
     * Per-load flag that the listener sets on completion and reads when the video closes.
     */
    public boolean rewardEarned = false;

    @Override
    public void loadAd() {

        Logger.log("", "bugAdVideo_preload:" + true);
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
        rewardedVideoAd = new RewardedVideoAd(activity, adId);
        RewardedVideoAd.RewardedVideoLoadAdConfig config = rewardedVideoAd
                .buildLoadAdConfig()
                .withAdListener(new FacebookRewardedListener(this))
                .withFailOnCacheFailureEnabled(true)
                .withAdExperience(AdExperienceType.AD_EXPERIENCE_TYPE_REWARDED_INTERSTITIAL)
                .build();
        // Reset before each load, so a video finished earlier cannot grant a reward for this one.
        rewardEarned = false;
        onSdkAdStartLoading();
        rewardedVideoAd.loadAd(config);
        Logger.log("","bugAdVideo_preload:finished");
    }

    @Override
    public void playAd() {
        onSdkAdShowing();
        rewardedVideoAd.show();
    }
}
