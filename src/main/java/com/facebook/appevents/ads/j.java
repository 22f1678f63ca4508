package com.facebook.appevents.ads;

/**
 * Runs preload; throws if the key is not registered.
 */
public final class j implements Runnable {
    public final String a;
    
    public j(String k) {
        this.a = k;
    }


    @Override
    public void run() {
        AdUtils.mapAdapter.get(this.a).loadAd();
    }
}
