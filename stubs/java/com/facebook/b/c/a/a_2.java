/* Stand-in for the Facebook bidding kit (a bid service, not served here): a bid as the bidder returns it, which
   takes the notifier i that reports its win or loss. No bid server answers here, so none is made. */
package com.facebook.b.c.a;

interface a_2 extends com.facebook.b.d.b_2 {
    void a(i notifier);
}
