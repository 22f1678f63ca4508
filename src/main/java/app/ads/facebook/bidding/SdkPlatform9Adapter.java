/*
 * init stores the given ID list as appId, which the bidding adapters read from platform 9 as their
 * placementId. It then calls b_2.a with the activity and with false, and logs the sub-type and
 * list.
 */
package app.ads.facebook.bidding;

import android.app.Activity;

import ads.core.AdPlatform;
import app.util.log.Logger;

public class SdkPlatform9Adapter extends AdPlatform {
    @Override public void init(Activity activity, int subAdType, String placementIdList) {
        this.appId = placementIdList;
        com.facebook.appevents.b2.b_2.a(activity);
        com.facebook.appevents.b2.b_2.a(false);
        Logger.log("【ad】AdAdapterFacebook", "bid-int_adPlatform:" + subAdType + ",idList:" + placementIdList);
    }
}
