/*
 * Starts the Unity Ads SDK, using the id list as the game id. The id list is stored as appId and
 * logged along with the platform number.
 */
package app.ads.adapter.unity;

import android.app.Activity;

import com.unity3d.ads.UnityAds;

import ads.core.AdPlatform;
import app.util.log.Logger;

public class UnityInitAdapter extends AdPlatform {

    @Override
    public void init(Activity activity, int int_adPlatform, String idList) {
        this.appId = idList;

        Logger.log("\u3010ad\u3011AdAdapterUnity", "int_adPlatform:" + int_adPlatform + ",idList:" + idList);

        UnityAds.setDebugMode(false);

        // Uses the application context, with test mode off; the fourth argument enables
        // per-placement loading, which the adapters' UnityAds.load calls use.
        UnityAds.initialize(activity.getApplicationContext(), idList, false, true, new UnityInitListener(this));
    }
}
