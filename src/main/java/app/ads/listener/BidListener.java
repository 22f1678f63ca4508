package app.ads.listener;

/**
 * The bidding calls of AdUtils: price query, win and loss notices.
 */
public interface BidListener {
    /**
     * Each one is called on the UI thread by the matching Bid*Task for an adapter key.
     */
    void onBidQueryPrice();

    void onBidNotifyWin();

    void onBidNotifyLoss();
}
