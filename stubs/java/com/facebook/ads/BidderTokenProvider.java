/* Stand-in for the Facebook Audience Network SDK (an ad service, not served here): the token a bid request carries. The token is
   made on the device: a random UUID, the same for the whole process. */
package com.facebook.ads;

import android.content.Context;

import java.util.UUID;

public final class BidderTokenProvider {
    private static final String TOKEN = UUID.randomUUID().toString();

    private BidderTokenProvider() {
    }

    public static String getBidderToken(Context context) {
        return TOKEN;
    }
}
