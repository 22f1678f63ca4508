package app.ads.facebook.bidding;

public class BidRewardedWinTask implements Runnable {

    public final BidRewardedAdapter adapter;
    public final com.facebook.b.d.b_2 bid;

    public BidRewardedWinTask(BidRewardedAdapter adapter) {
        this.adapter = adapter;
        this.bid = adapter.bidResponse;
    }

    /**
     * Runs on its own thread, for the bid stored when the task was created.
     */
    @Override
    public void run() {
        bid.a();
    }
}
