/* Stand-in for the Facebook bidding kit (a bid service, not served here): what one bidder asks for: app, placement,
   bidder token, test mode, an optional tag, and the id of the current auction (set by c_2 on each run). */
package com.facebook.b.c.a;

final class BidRequest {
    final String appId;
    final String placementId;
    final String bidderToken;
    final boolean testMode;
    final String tag;
    volatile String auctionId;

    BidRequest(String appId, String placementId, String bidderToken, boolean testMode, String tag) {
        this.appId = appId;
        this.placementId = placementId;
        this.bidderToken = bidderToken;
        this.testMode = testMode;
        this.tag = tag;
    }

    /** Starts a new auction under the given id. */
    void a(String auctionId) {
        this.auctionId = auctionId;
    }
}
