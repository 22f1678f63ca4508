/* Stand-in for the Facebook bidding kit (a bid service, not served here): a bid. The price is in hundredths of the
   currency. No bid is ever made here, so nothing implements this but the interface a_2 in c.a. */
package com.facebook.b.d;

public interface b_2 {
    double getPrice();

    /** The currency of the price. */
    String c();

    String getPlacementId();

    /** The payload that loads the ad for this bid. */
    String b();

    /** Notifies that the bid won. */
    void a();

    /** Notifies that the bid lost. */
    void d();
}
