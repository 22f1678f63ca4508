package app.ads.facebook.bidding;

public class BidInterstitialWinTask implements Runnable {

    public final BidInterstitialAdapter adapter;

    public BidInterstitialWinTask(BidInterstitialAdapter adapter) {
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
