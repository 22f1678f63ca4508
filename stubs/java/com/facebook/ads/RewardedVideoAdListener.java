/* Stand-in for the Facebook Audience Network SDK (an ad service, not served here): the rewarded video's extra callbacks. */
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
