/*
 * Keeps the inherited init and answers a load with continue and a play with closed.
 */
package app.ads.adapter.basic2;

import ads.core.AdAdapter;

public class PreloadShowAdapter extends AdAdapter {
    @Override
    public void loadAd() {
        onSdkAdContinue();
    }

    @Override
    public void playAd() {
        onSdkAdClosed();
    }
}
