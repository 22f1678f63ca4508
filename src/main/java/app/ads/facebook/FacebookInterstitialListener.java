/*
 * Forwards one interstitial's SDK events to its FacebookInterstitialAdapter. Errors go with a
 * no-fill flag, loads and clicks are passed on, display pauses the game, and dismissal is reported
 * as closed. Impressions are ignored.
 */
package app.ads.facebook;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class FacebookInterstitialListener implements InterstitialAdListener {

    public final FacebookInterstitialAdapter owner;

    public FacebookInterstitialListener(FacebookInterstitialAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // The flag is true only for the no-fill code; the message wraps the code in 【】 before the
        // SDK text.
        owner.onLoadError(adError.getErrorCode() == AdError.NO_FILL_ERROR_CODE, "【" + adError.getErrorCode() + "】" + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(final Ad ad) {
        owner.onSdkAdLoaded();
    }

    @Override
    public void onAdClicked(Ad ad) {
        owner.onSdkAdClicked();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        owner.onPauseGameByAd();
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        owner.onSdkAdClosed();
    }
}
