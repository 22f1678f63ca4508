/* Stand-in for the Facebook Audience Network SDK (an ad service, not served here): the banner size. */
package com.facebook.ads;

public final class AdSize {
    /**
     * Only one size; the SDK defines more.
     */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
