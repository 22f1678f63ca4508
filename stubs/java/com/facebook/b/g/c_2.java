/* Stand-in for the Facebook bidding kit (a bid service, not served here): a new auction id (a random UUID). */
package com.facebook.b.g;

import java.util.UUID;

public final class c_2 {
    private c_2() {
    }

    public static String a() {
        return UUID.randomUUID().toString();
    }
}
