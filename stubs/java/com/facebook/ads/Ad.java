/* Stand-in for the Facebook Audience Network SDK (an ad service, not served here): an ad object, as the listeners receive it. */
package com.facebook.ads;

public interface Ad {
    /**
     * The SDK's Ad also declares destroy().
     */
    String getPlacementId();
}
