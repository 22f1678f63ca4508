/* Stand-in for the Facebook Audience Network SDK (an ad service, not served here): what an interstitial caches before it reports loaded. */
package com.facebook.ads;

public enum CacheFlag {
    VIDEO
}
