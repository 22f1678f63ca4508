package com.facebook.appevents.ads;

import ads.core.AdAdapter;
import app.ads.listener.AdListener2;

/**
 * Runs on the UI thread for bidNotifyLoss; only AdListener2 adapters get a call.
 */
public final class b_2 implements Runnable {
    public final String a;
    

    public b_2(String k) {
        this.a = k;
    }


    @Override
    public void run() {
        final AdAdapter _adapter = AdUtils.mapAdapter.get(this.a);
        if (_adapter instanceof AdListener2) {
            ((AdListener2) _adapter).onAdClosed();
        } else {
            // A null adapter also lands here, because instanceof is false for null.
            AdUtils.log("bidNotifyLoss", "error: not bidding ad");
        }

    }
}
