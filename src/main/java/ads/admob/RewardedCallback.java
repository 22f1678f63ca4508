/*
 * Handles show-time events for a rewarded ad. Opening pauses the game, earning sets the owner's
 * rewarded flag, and closing reports either the reward or a plain close depending on that flag.
 */
package ads.admob;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

public class RewardedCallback extends RewardedAdCallback {
    public final RewardedAdapter owner;

    public RewardedCallback(RewardedAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onRewardedAdFailedToShow(AdError adError) {
        // A failed show is reported as a close, so the game stops waiting.
        owner.onSdkAdClosed();
    }

    @Override
    public void onRewardedAdClosed() {
        if (owner.rewarded) {
            owner.onSdkVideoAdRewardGot();
        } else {
            owner.onSdkAdClosed();
        }
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        RewardedAdapter.setRewarded(owner, true);
    }

    @Override
    public void onRewardedAdOpened() {
        owner.onPauseGameByAd();
    }
}
