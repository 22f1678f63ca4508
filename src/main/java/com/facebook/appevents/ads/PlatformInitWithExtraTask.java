/*
 * Creates, initializes and registers one AdPlatform for a platform number on the UI thread; the
 * three-argument initPlatformAdpters posts it.
 */
package com.facebook.appevents.ads;

import ads.core.AdPlatform;
import app.util.log.Logger;
import app.util.text.builder.MessageBuilder;

/**
 * Same as PlatformInitTask, but also carries an extra value that run never uses.
 */
public final class PlatformInitWithExtraTask implements Runnable {
    public final int a;
    public final String b;
    public final String c;

    public PlatformInitWithExtraTask(int adPlatform, String appId, String extra) {
        this.a = adPlatform;
        this.b = appId;
        this.c = extra;
    }


    @Override
    public void run() {
        // This task and PlatformInitTask share this guard and map, so whichever runs first for a
        // number decides the instance and its appId.
        if (!AdUtils.mapPlatformAdapter.containsKey("" + this.a)) {
            AdPlatform _AdPlatform = AdPlatform.create(this.a);
            _AdPlatform.init(AdUtils.activity, this.a, this.b);
            AdUtils.mapPlatformAdapter.put(MessageBuilder.begin("").append(this.a).toString(), _AdPlatform);
            Logger.log("【ad】", "initPlatformAdpters(android)_adPlatform" + this.a + ", size = " + AdUtils.mapPlatformAdapter.size());
        }

    }
}
