/*
 * Shows the ad of the keyed adapter through showAd; AdUtils.showBanner posts it.
 */
package com.facebook.appevents.ads;

public final class ShowBannerTask implements Runnable {
    public final String a;
    
    public ShowBannerTask(String k) {
        this.a = k;
    }


    @Override
    public void run() {
        AdUtils.mapAdapter.get(this.a).showAd();
    }
}
