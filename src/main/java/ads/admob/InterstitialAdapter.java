/*
 * Loads and shows a full-screen interstitial through the Mobile Ads SDK. loadAd creates the
 * InterstitialAd and its listener once, then sends a new request on each call. playAd shows the ad
 * only when it is loaded, and showWithAlpha ignores alpha.
 */
package ads.admob;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import ads.config.TestDevices;
import ads.core.AdAdapter;

public class InterstitialAdapter extends AdAdapter {
    public InterstitialAd interstitialAd = null;

    @Override
    public void playAd() {
        if (this.interstitialAd != null && this.interstitialAd.isLoaded()) {
            onSdkAdShowing();
            this.interstitialAd.show();
        } else {
            // An ad not loaded yet is reported as closed so the caller isn't left waiting.
            onSdkAdClosed();
        }
    }

    @Override
    public void loadAd() {
        // The ad object is reused across loads. As a result, the listener is attached only once,
        // and later requests keep the ad unit id that was set at creation, even if adId changes.
        if (this.interstitialAd == null) {
            this.interstitialAd = new InterstitialAd(this.activity);
            this.interstitialAd.setAdUnitId(this.adId);
            this.interstitialAd.setAdListener(new InterstitialAdListener(this));
        }
        AdRequest.Builder builder = new AdRequest.Builder();
        for (int i = 0; i < TestDevices.devices.size(); i++) {
            String deviceId = TestDevices.devices.get(i);
            builder.addTestDevice(deviceId);
        }
        AdRequest adRequest = builder.build();
        onSdkAdStartLoading();
        this.interstitialAd.loadAd(adRequest);
    }

    /**
     * Shows only a loaded ad, as playAd does.
     */
    @Override
    public void showWithAlpha(float alpha) {
        playAd();
    }
}
