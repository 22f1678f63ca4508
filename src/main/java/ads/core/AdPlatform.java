/*
 * Chooses the ad-network class for a platform number. create maps the number to a subclass, and
 * falls back to this base class otherwise. The base class's init only stores idList as appId, and
 * its lifecycle hooks do nothing. The adapters map holds AdAdapter instances by key, but nothing
 * in this class fills or reads it.
 */
package ads.core;

import android.app.Activity;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import ads.admob.AdmobPlatform;
import app.ads.adapter.fallback.SdkPlatform10Adapter;
import app.ads.adapter.priced.SdkPlatform2Adapter;
import app.ads.adapter.basic2.SdkPlatform3Adapter;
import app.ads.adapter.ready.ValueAdapter;
import app.ads.adapter.unity.UnityInitAdapter;
import app.ads.adapter.basic.ParamAdapter;
import app.ads.adapter.setting.IdAdapter;
import app.ads.facebook.bidding.SdkPlatform9Adapter;

public class AdPlatform {
    public String appId;

    public void init(Activity activity, int platform, String idList) {
        this.appId = idList;

    }

    public boolean onBackPressed() {
        return false;
    }

    public Map<String, AdAdapter> adapters = new HashMap<String, AdAdapter>();

    public static AdPlatform create(int platform) {
        AdPlatform adPlatform;
        // Platform 0 maps to AdmobPlatform, and 2, 3, 4, 7, 8, 9 and 10 map to the classes below.
        // Platform 5 depends on the OS version. Any other number, such as 1 or 6, gets a base
        // AdPlatform that does nothing.
        switch (platform) {
            case 7:
                adPlatform = new ParamAdapter();
                break;
            case 4:
                adPlatform = new ValueAdapter();
                break;
            case 2:
                adPlatform = new SdkPlatform2Adapter();
                break;
            case 9:
                adPlatform = new SdkPlatform9Adapter();
                break;
            case 8:
                adPlatform = new IdAdapter();
                break;
            case 3:
                adPlatform = new SdkPlatform3Adapter();
                break;
            case 10:
                adPlatform = new SdkPlatform10Adapter();
                break;
            case 0:
                adPlatform = new AdmobPlatform();
                break;
            case 5:
                // Platform 5 needs API level 19 or later. On older devices it falls back to the
                // no-op base class, so calls still succeed but do nothing.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                    adPlatform = new UnityInitAdapter();
                } else {
                    adPlatform = new AdPlatform();
                }
                break;
            default:
                adPlatform = new AdPlatform();
                break;
        }
        return adPlatform;
    }

    public void onDestroy() {}

    public void onPause() {}

    public void onResume() {}

    public void onStart() {}

    public void onStop() {}
}
