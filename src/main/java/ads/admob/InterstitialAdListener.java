/*
 * Forwards interstitial events from the Mobile Ads SDK to the owning InterstitialAdapter, which
 * relays them to the game thread.
 */
package ads.admob;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class InterstitialAdListener extends AdListener {
    public final InterstitialAdapter owner;

    public InterstitialAdListener(InterstitialAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        owner.onSdkAdClosed();
    }

    @Override
    public void onAdFailedToLoad(int error) {
        super.onAdFailedToLoad(error);
        // Only ERROR_CODE_NO_FILL yields true. The message is just the numeric code, for example
        // "2".
        owner.onLoadError(error == AdRequest.ERROR_CODE_NO_FILL, error + "");
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        owner.onSdkAdClicked();
        owner.onPauseGameByAd();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        owner.onSdkAdLoaded();
    }

    @Override
    public void onAdOpened() {
        // Opening the full-screen ad pauses the game. Leaving the app pauses it again after the
        // click is reported.
        owner.onPauseGameByAd();
        super.onAdOpened();
    }
}
