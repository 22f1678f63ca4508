package com.facebook.appevents.ads;

import ads.core.AdAdapter;
import app.ads.listener.BidListener;

/**
 * Runs on the UI thread for bidNotifyLoss; only BidListener adapters get a call.
 */
public final class BidNotifyLossTask implements Runnable {
    /**
     * Adapter key, looked up in AdUtils.mapAdapter only when the task runs.
     */
    public final String a;
    

    public BidNotifyLossTask(String k) {
        this.a = k;
    }


    @Override
    public void run() {
        // Looked up at run time, so an adapter added after construction is still found.
        final AdAdapter adapter = AdUtils.mapAdapter.get(this.a);
        if (adapter instanceof BidListener) {
            ((BidListener) adapter).onBidNotifyLoss();
        } else {
            // A null adapter also lands here, because instanceof is false for null.
            AdUtils.log("bidNotifyLoss", "error: not bidding ad");
        }

    }
}
