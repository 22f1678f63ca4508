/*
 * Creates, initializes and registers one AdPlatform for a platform number on the UI thread; the
 * two-argument initPlatformAdpters posts it.
 */
package com.facebook.appevents.ads;

import ads.core.AdPlatform;
import app.util.log.Logger;
import app.util.text.builder.MessageBuilder;

public final class PlatformInitTask implements Runnable {
    public final int a;
    public final String b;

    public PlatformInitTask(int adPlatform, String appId) {
        this.a = adPlatform;
        this.b = appId;
    }


    @Override
    public void run() {
        // A platform number that is already registered is skipped, so the first appId given for it
        // is the one kept.
        if (!AdUtils.mapPlatformAdapter.containsKey("" + this.a)) {
            AdPlatform _AdPlatform = AdPlatform.create(this.a);
            _AdPlatform.init(AdUtils.activity, this.a, this.b);
            // Lookups build the key as "" + number, so this key must be the same decimal text for
            // them to find the platform.
            AdUtils.mapPlatformAdapter.put(MessageBuilder.begin("").append(this.a).toString(), _AdPlatform);
            Logger.log("【ad】", "initPlatformAdpters(android)_adPlatform" + this.a + ", size = " + AdUtils.mapPlatformAdapter.size());
        }

    }
}
