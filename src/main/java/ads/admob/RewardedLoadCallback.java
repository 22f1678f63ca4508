/*
 * Reports the result of one rewarded-ad load to its RewardedAdapter.
 */
package ads.admob;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final RewardedAdapter owner;

    public RewardedLoadCallback(RewardedAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onRewardedAdFailedToLoad(LoadAdError adError) {
        // Only ERROR_CODE_NO_FILL gives true. The message puts the code in 【】 before the SDK text,
        // so code 2 begins with "【2】".
        owner.onLoadError(adError.getCode() == AdRequest.ERROR_CODE_NO_FILL, "【" + adError.getCode() + "】" + adError.getMessage());
    }

    @Override
    public void onRewardedAdLoaded() {
        owner.onSdkAdLoaded();
    }
}
