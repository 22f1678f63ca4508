/*
 * Platform entry whose init only records the given ad ID as the platform's appId.
 */
package app.ads.adapter.fallback;

import android.app.Activity;

import ads.core.AdPlatform;

public class SdkPlatform10Adapter extends AdPlatform {
    @Override
    public void init(Activity context, int subAdType, String adID) {
        appId = adID;
    }
}
