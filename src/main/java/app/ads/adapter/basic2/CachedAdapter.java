/*
 * Stores the activity, key and ID in init, then answers each load by reporting continue and each
 * play by reporting closed, using only base-class callbacks.
 */
package app.ads.adapter.basic2;

import android.app.Activity;

import ads.core.AdAdapter;

public class CachedAdapter extends AdAdapter {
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
