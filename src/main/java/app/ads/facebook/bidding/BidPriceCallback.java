/*
 * Receives the result of one price request made by BidInterstitialAdapter. A response is stored,
 * and its price, divided by 100, is sent to native code under the adapter's key. A null response
 * or a message callback clears the stored bid.
 */
package app.ads.facebook.bidding;

import com.facebook.appevents.ads.AdJniHelper;

public class BidPriceCallback implements com.facebook.appevents.b.a_2 {

    public final BidInterstitialAdapter adapter;

    public BidPriceCallback(BidInterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(com.facebook.b.d.b_2 bidResponse) {
        if (bidResponse != null) {
            adapter.bidResponse = bidResponse;
            // For example, a price of 250 is passed on as 2.5F.
            AdJniHelper.nativeCallbackOnPriceReady(adapter.adapterKey, (float) bidResponse.getPrice() / 100.0F);
        } else {
            adapter.bidResponse = null;
        }
        // Cleared on every outcome, so onBidQueryPrice can request a price again.
        adapter.bidInFlight = false;
    }

    @Override
    public void a(String message) {
        adapter.bidResponse = null;
        adapter.bidInFlight = false;
    }
}
