/*
 * Loads and shows a Facebook interstitial. Each loadAd destroys any held ad, creates a new one
 * with video caching and a FacebookInterstitialListener, reports loading and then starts the load.
 * The listener reports load results, display and dismissal back. playAd and showWithAlpha show the
 * held ad, or report closed at once when there is none.
 */
package app.ads.facebook;

import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import ads.core.AdAdapter;
import app.util.log.Logger;

import java.util.EnumSet;

public class FacebookInterstitialAdapter extends AdAdapter {
    public InterstitialAd interstitialAd = null;

    /**
     * showWithAlpha either shows the held ad or, if there is none, reports closed, the same as
     * playAd.
     */
    @Override
    public void showWithAlpha(float alpha) {
        if (interstitialAd != null) {
            onSdkAdShowing();
            interstitialAd.show();
        } else {
            onSdkAdClosed();
        }
    }

    @Override
    public void destroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    public void loadAd() {
        Logger.log("【ad】", "facebookBug_preload_lastState");
        Logger.log("【ad】", "facebookBug_preload_开始加载");
        // Only one interstitial is held at a time, so the old one is released before it is
        // replaced.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        interstitialAd = new InterstitialAd(activity, adId);
        InterstitialAdListener listener = new FacebookInterstitialListener(this);
        InterstitialAd.InterstitialLoadAdConfig config = interstitialAd.buildLoadAdConfig()
                .withAdListener(listener)
                .withCacheFlags(EnumSet.of(CacheFlag.VIDEO))
                .build();
        // Reported before the load starts, so the start always comes before the listener's loaded
        // or error report.
        onSdkAdStartLoading();
        interstitialAd.loadAd(config);
    }

    @Override
    public void playAd() {
        if (interstitialAd != null) {
            // Showing is reported here; closed comes later, from the listener's dismissal.
            onSdkAdShowing();
            interstitialAd.show();
        } else {
            onSdkAdClosed();
        }
    }
}
