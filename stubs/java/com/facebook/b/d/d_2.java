/* Stand-in for the Facebook bidding kit (a bid service, not served here): the ad formats a bid can be asked for. */
package com.facebook.b.d;

public enum d_2 {
    INTERSTITIAL,
    REWARDED_VIDEO
}
