/*
 * Forwards a bid price query to the adapter registered under the given key.
 */
package com.facebook.appevents.ads;

import ads.core.AdAdapter;
import app.ads.listener.BidListener;
import app.util.text.builder.MessageBuilder;

/**
 * Runs bidQueryPrice on the UI thread; only BidListener adapters get a call.
 */
public final class BidQueryPriceTask implements Runnable {
    public final String a;

    public BidQueryPriceTask(String k) {
        this.a = k;
    }


    @Override
    public void run() {
        final AdAdapter adapter = AdUtils.mapAdapter.get(this.a);
        // A missing key gives null, which fails instanceof, so unknown keys are logged like
        // non-bidding adapters instead of throwing.
        if (adapter instanceof BidListener) {
            ((BidListener) adapter).onBidQueryPrice();
        } else {
            AdUtils.log("bidQueryPrice", MessageBuilder.begin("error: not bidding ad: ").append(this.a).toString());
        }

    }
}
