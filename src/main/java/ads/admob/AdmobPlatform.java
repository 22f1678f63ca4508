/*
 * Starts the Mobile Ads SDK with the id string passed as idList, keeping it in appId, then logs
 * the platform number and ids.
 */
package ads.admob;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;

import ads.core.AdPlatform;
import app.util.log.Logger;

public class AdmobPlatform extends AdPlatform {
    @Override
    public void init(Activity activity, int platform, String idList) {
        this.appId = idList;
        MobileAds.initialize(activity, appId);
        Logger.log("【ad】AdAdapterAdmob", "int_adPlatform:" + platform + ",idList:" + idList);
    }
}
