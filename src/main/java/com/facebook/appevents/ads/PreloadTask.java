/*
 * Starts loading the ad of the keyed adapter through loadAd; AdUtils.preload posts it.
 */
package com.facebook.appevents.ads;

public final class PreloadTask implements Runnable {
    public final String a;
    
    public PreloadTask(String k) {
        this.a = k;
    }


    @Override
    public void run() {
        AdUtils.mapAdapter.get(this.a).loadAd();
    }
}
