package com.facebook.appevents.ads;

/**
 * Runs hideBanner; throws if the key is not registered.
 */
public final class n implements Runnable {
    public final String a;
    
    public n(String k) {
        this.a = k;
    }


    @Override
    public void run() {
        AdUtils.mapAdapter.get(this.a).hide();
    }
}
