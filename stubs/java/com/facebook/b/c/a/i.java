/* Stand-in for the Facebook bidding kit (a bid service, not served here): the win/loss notifier of one bid: it keeps
   the request, the format and the bid it belongs to. No bid is ever made here, so it is never built. */
package com.facebook.b.c.a;

final class i {
    final BidRequest request;
    final com.facebook.b.d.d_2 format;
    a_2 bid;

    i(BidRequest request, com.facebook.b.d.d_2 format) {
        this.request = request;
        this.format = format;
    }

    void a(a_2 bid) {
        this.bid = bid;
    }
}
