package com.facebook.appevents.ads;

import ads.core.AdAdapter;
import app.ads.listener.AdListener2;

/**
 * Runs on the UI thread for bidNotifyWin; only adapters implementing AdListener2 get a call.
 */
public final class a_2 implements Runnable {
    public final String a;
    
    public a_2(String k) {
        this.a = k;
    }


    @Override
    public void run() {
        final AdAdapter _adapter = AdUtils.mapAdapter.get(this.a);
        if (_adapter instanceof AdListener2) {
            ((AdListener2) _adapter).onAdFailed();
        } else {
            // Non-bidding adapters and unknown keys (null fails instanceof) only log.
            AdUtils.log("bidNotifyWin", "error: not bidding ad");
        }

    }
}
