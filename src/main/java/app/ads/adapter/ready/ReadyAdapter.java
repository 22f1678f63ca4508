/*
 * Adapter with no SDK behind it: init records the activity, market key and id, then loadAd reports
 * onSdkAdContinue and playAd reports onSdkAdClosed immediately, so a caller's load-then-play flow
 * passes straight through.
 */
package app.ads.adapter.ready;

import android.app.Activity;

import ads.core.AdAdapter;

public class ReadyAdapter extends AdAdapter {

    @Override
    public void init(Activity activity, String adMarket, String adIdList, int int_adPlatform) {
        this.activity = activity;
        this.adapterKey = adMarket;
        this.adId = adIdList;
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
