/*
 * Auction outcomes, each with a numeric code that a() returns as decimal text, e.g. OUTBID gives
 * "102".
 */
package com.facebook.appevents.b;

/*
* results of auction.
*/
public enum e_2 {
    WIN(0),
    TIMEOUT(2),
    NO_BID(9),
    OUTBID(102),
    DID_NOT_PARTICIPATE(2003);

    private final int g;

    e_2(int pCode) {
        g = pCode;
    }

    public String a() {
        return Integer.toString(g);
    }
}
