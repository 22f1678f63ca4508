/*
 * Forwards Mobile Ads banner events to the owning BannerAdapter and logs each one under the
 * bannerTest tag. The adapter then relays these events to the game thread.
 */
package ads.admob;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import app.util.log.Logger;

public class BannerAdListener extends AdListener {

    public final BannerAdapter banner;

    public BannerAdListener(BannerAdapter banner) {
        this.banner = banner;
    }

    @Override
    public void onAdClosed() {
        Logger.log("bannerTest", "admob_onAdClosed");
        super.onAdClosed();
        banner.onSdkAdClosed();
    }

    @Override
    public void onAdFailedToLoad(int error) {
        Logger.log("bannerTest", "admob_onAdFailedToLoad:" + error);
        super.onAdFailedToLoad(error);
        // The flag is true only when the SDK reports ERROR_CODE_NO_FILL, and every other code
        // passes false. The message for code 2 reads "error 2".
        banner.onLoadError(error == AdRequest.ERROR_CODE_NO_FILL, "error " + error);
    }

    @Override
    public void onAdLeftApplication() {
        Logger.log("bannerTest", "admob_onAdLeftApplication");
        super.onAdLeftApplication();
        // Leaving the app is reported as a click first, and then the game is paused.
        banner.onSdkAdClicked();
        banner.onPauseGameByAd();
    }

    @Override
    public void onAdLoaded() {
        Logger.log("bannerTest", "admob_onAdLoaded");
        super.onAdLoaded();
        banner.onSdkAdLoaded();
    }

    @Override
    public void onAdOpened() {
        Logger.log("bannerTest", "admob_onAdOpened");
        super.onAdOpened();
    }
}
