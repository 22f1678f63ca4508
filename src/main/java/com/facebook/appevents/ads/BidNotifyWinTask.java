package com.facebook.appevents.ads;

import ads.core.AdAdapter;
import app.ads.listener.BidListener;

/**
 * Runs on the UI thread for bidNotifyWin; only adapters implementing BidListener get a call.
 */
public final class BidNotifyWinTask implements Runnable {
    /**
     * Adapter key, looked up in AdUtils.mapAdapter only when the task runs.
     */
    public final String a;
    
    public BidNotifyWinTask(String k) {
        this.a = k;
    }


    @Override
    public void run() {
        // Looked up at run time, not at construction, so adapters registered after construction
        // are still found.
        final AdAdapter adapter = AdUtils.mapAdapter.get(this.a);
        if (adapter instanceof BidListener) {
            ((BidListener) adapter).onBidNotifyWin();
        } else {
            // Non-bidding adapters and unknown keys (null fails instanceof) only log.
            AdUtils.log("bidNotifyWin", "error: not bidding ad");
        }

    }
}
