/* Stand-in for Google Mobile Ads 19.x rewarded ads (not served here): the reward a user earned; the project reads none of it. */
package com.google.android.gms.ads.rewarded;

/**
 * Empty here; the real interface offers getType and getAmount.
 */
public interface RewardItem {
}
