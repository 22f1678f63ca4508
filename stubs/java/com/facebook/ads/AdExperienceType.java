/* Stand-in for the Facebook Audience Network SDK (an ad service, not served here): how a rewarded video is presented. */
package com.facebook.ads;

public enum AdExperienceType {
    /**
     * The SDK's enum has more types.
     */
    AD_EXPERIENCE_TYPE_REWARDED_INTERSTITIAL
}
