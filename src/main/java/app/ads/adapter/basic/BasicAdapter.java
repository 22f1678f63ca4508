/*
 * Stub ad adapter: loadAd reports onSdkAdContinue and playAd reports onSdkAdClosed at once,
 * without any SDK.
 */
package app.ads.adapter.basic;

import ads.core.AdAdapter;

public class BasicAdapter extends AdAdapter {

    @Override
    public void loadAd() { onSdkAdContinue(); }

    @Override
    public void playAd() { onSdkAdClosed(); }
}
