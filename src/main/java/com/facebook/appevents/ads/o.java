package com.facebook.appevents.ads;

import ads.core.AdAdapter;
import app.ads.listener.AdListener2;
import app.util.text.builder.MessageBuilder;

/**
 * Runs bidQueryPrice on the UI thread; only AdListener2 adapters get a call.
 */
public final class o implements Runnable {
    public final String a;

    public o(String k) {
        this.a = k;
    }


    @Override
    public void run() {
        final AdAdapter _adapter = AdUtils.mapAdapter.get(this.a);
        if (_adapter instanceof AdListener2) {
            ((AdListener2) _adapter).onAdLoaded();
        } else {
            // Unknown keys land here too, because instanceof is false for null, and the key is
            // logged.
            AdUtils.log("bidQueryPrice", MessageBuilder.begin("error: not bidding ad: ").append(this.a).toString());
        }

    }
}
