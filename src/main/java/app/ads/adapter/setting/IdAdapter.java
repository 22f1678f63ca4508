/*
 * Platform stub whose init only stores the id list as appId; the activity and platform number are
 * ignored.
 */
package app.ads.adapter.setting;

import android.app.Activity;

import ads.core.AdPlatform;

public class IdAdapter extends AdPlatform {

    @Override
    public void init(Activity activity, int int_adPlatform, String idList) {
        this.appId = idList;
    }
}
