/* Stand-in for the Facebook bidding kit (a bid service, not served here): the empty base interface of the
   project's bidder interfaces c_2 and d_2 in this package. */
package com.facebook.appevents.b;

public interface b_2 {
}
