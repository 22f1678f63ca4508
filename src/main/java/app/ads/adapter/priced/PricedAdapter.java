/*
 * Keeps the activity, key and ID from init and answers each request at once, so no ad is ever
 * shown.
 */
package app.ads.adapter.priced;

import android.app.Activity;

import ads.core.AdAdapter;

/**
 * Like CachedAdapter, except showWithAlpha also reports the ad closed.
 */
public class PricedAdapter extends AdAdapter {
    @Override
    public void showWithAlpha(float alpha) {
        // The alpha value is unused; the call ends the show at once, as playAd does.
        onSdkAdClosed();
    }

    @Override
    public void init(Activity activity, String adapterKey, String adID, int plat) {
        this.activity = activity;
        this.adapterKey = adapterKey;
        this.adId = adID;
    }

    @Override
    public void loadAd() {
        onSdkAdContinue();
    }

    @Override
    public void playAd() {
        onSdkAdClosed();
    }
}
