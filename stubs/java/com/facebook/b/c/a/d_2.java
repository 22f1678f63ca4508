/* Stand-in for the Facebook bidding kit (a bid service, not served here): the bidder. a(callback) runs the project's c_2
   on the kit executor; there is no bid server, so a() gets no bid and b(callback, null) gives the
   callback the error form a("Bid server unreachable: ..."). */
package com.facebook.b.c.a;

public final class d_2 implements com.facebook.appevents.b.c_2 {
    final BidRequest b;
    final com.facebook.b.d.d_2 d;

    private d_2(BidRequest request, com.facebook.b.d.d_2 format) {
        this.b = request;
        this.d = format;
    }

    @Override
    public void a(com.facebook.appevents.b.a_2 callback) {
        com.facebook.b.g.b_2.a.execute(new c_2(this, callback));
    }

    /** Fetches the bid for the current auction. No bid server is reachable, so there is none. */
    com.facebook.b.c.a.a_2 a() {
        return null;
    }

    /** Hands the bid to the callback, or, without one, the error form. */
    static void b(com.facebook.appevents.b.a_2 callback, com.facebook.b.c.a.a_2 bid) {
        if (callback == null) {
            return;
        }
        if (bid != null) {
            callback.a(bid);
        } else {
            callback.a("Bid server unreachable: no bid was returned");
        }
    }

    /** Builds a bidder for one placement and format. */
    public static final class a_2 {
        private final String appId;
        private final String placementId;
        private final com.facebook.b.d.d_2 format;
        private final String bidderToken;
        private boolean testMode = false;
        private String tag = null;

        public a_2(String appId, String placementId, com.facebook.b.d.d_2 format, String bidderToken) {
            this.appId = appId;
            this.placementId = placementId;
            this.format = format;
            this.bidderToken = bidderToken;
        }

        /** Sets test mode. */
        public a_2 a(boolean testMode) {
            this.testMode = testMode;
            return this;
        }

        /** Sets an optional tag kept with the request. */
        public a_2 a(String tag) {
            this.tag = tag;
            return this;
        }

        public d_2 a() {
            return new d_2(new BidRequest(appId, placementId, bidderToken, testMode, tag), format);
        }
    }
}
