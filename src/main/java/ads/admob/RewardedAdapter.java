/*
 * Loads and shows a rewarded video. Each loadAd call builds a fresh RewardedAd and clears the
 * rewarded flag. RewardedCallback sets that flag when the reward is earned and reads it on close.
 */
package ads.admob;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import ads.core.AdAdapter;

public class RewardedAdapter extends AdAdapter {
    public RewardedAd rewardedAd;

    public boolean rewarded = false;

    @Override
    public void loadAd() {
        this.rewarded = false;
        this.rewardedAd = new RewardedAd(this.activity, this.adId);
        onSdkAdStartLoading();
        this.rewardedAd.loadAd(new AdRequest.Builder().build(), new RewardedLoadCallback(this));
    }

    @Override
    public void playAd() {
        if (this.rewardedAd.isLoaded()) {
            onSdkAdShowing();
            this.rewardedAd.show(this.activity, new RewardedCallback(this));
        } else {
            onSdkAdClosed();
        }
    }

    /**
     * Returns the value it stores, so a caller can set the flag and test it in one expression.
     */
    public static boolean setRewarded(RewardedAdapter rewardedAdapter, boolean value) {
        rewardedAdapter.rewarded = value;
        return value;
    }
}
