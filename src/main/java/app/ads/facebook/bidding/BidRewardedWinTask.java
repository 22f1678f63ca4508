package app.ads.facebook.bidding;

public class BidRewardedWinTask implements Runnable {

    public final BidRewardedAdapter adapter;

    public BidRewardedWinTask(BidRewardedAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Runs on its own thread. bidResponse is read when the task runs, not when it was created.
     */
    @Override
    public void run() {
        adapter.bidResponse.a();
    }
}
