/*
 * Hides the banner of the adapter under the given key; AdUtils.hideBanner posts it.
 */
package com.facebook.appevents.ads;

public final class HideBannerTask implements Runnable {
    public final String a;
    
    public HideBannerTask(String k) {
        this.a = k;
    }


    @Override
    public void run() {
        AdUtils.mapAdapter.get(this.a).hide();
    }
}
