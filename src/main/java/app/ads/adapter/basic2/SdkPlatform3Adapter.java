/*
 * Platform entry whose init only records the given ad ID as the platform's appId.
 */
package app.ads.adapter.basic2;

import android.app.Activity;

import ads.core.AdPlatform;

public class SdkPlatform3Adapter extends AdPlatform {
    @Override
    public void init(Activity context, int subAdType, String adID) {
        appId = adID;
    }
}
