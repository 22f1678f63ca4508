/*
 * Forwards a bid interstitial's SDK events to its BidInterstitialAdapter. Errors carry a no-fill
 * flag, loads and clicks are passed on, and display pauses the game. Dismissal destroys
 * bidInterstitial before reporting closed, so each bid ad is used for one showing.
 */
package app.ads.facebook.bidding;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class BidInterstitialListener implements InterstitialAdListener {

    public final BidInterstitialAdapter adapter;

    public BidInterstitialListener(BidInterstitialAdapter adapter) {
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
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        String msg = "bidding showing adapter: " + ad.getPlacementId();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        adapter.onPauseGameByAd();
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Destroying first means that if the closed report leads to a new loadAd, the new
        // bidInterstitial is not the one destroyed.
        adapter.destroyBidInterstitial();
        adapter.onSdkAdClosed();
    }
}
