/*
 * Routes banner SDK events back to a FacebookBannerAdapter. An error is reported with a no-fill
 * flag, and the adapter's current banner is destroyed and cleared. A successful load is reported,
 * and the banner it replaces is then released. A click is reported and also pauses the game.
 */
package app.ads.facebook;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import app.util.log.Logger;

public class FacebookBannerListener implements AdListener {

    public final FacebookBannerAdapter owner;

    public FacebookBannerListener(FacebookBannerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Logger.log("bannerTest2", "facebook_onError("+ adError.getErrorCode() + ")" + adError.getErrorMessage() + "--ADID:" + ad.getPlacementId());
        // The first argument is true only for the no-fill code; the message joins the code and the
        // SDK text after a banner prefix.
        owner.onLoadError(adError.getErrorCode() == AdError.NO_FILL_ERROR_CODE, "banner(" + adError.getErrorCode() + ")" + adError.getErrorMessage());
        if (owner.bannerAd != null) {
            owner.bannerAd.destroy();
            owner.bannerAd = null;
        }
    }

    @Override
    public void onAdLoaded(final Ad ad) {
        Logger.log("bannerTest2", "facebook_onAdLoaded: " + ad.getPlacementId());
        owner.onSdkAdLoaded();
        // The older banner is released only after the new one has loaded.
        if (owner.previousBannerAd != null) {
            owner.previousBannerAd.destroy();
            owner.previousBannerAd = null;
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        Logger.log("bannerTest", "facebook_onAdClicked： " + ad.getPlacementId());
        owner.onSdkAdClicked();
        owner.onPauseGameByAd();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Logger.log("bannerTest2", "facebook_onLoggingImpression： " + ad.getPlacementId());
    }
}
