/*
 * Logs the key, then starts the ad of the keyed adapter through playAd; AdUtils.show posts it.
 */
package com.facebook.appevents.ads;

import app.util.text.builder.MessageBuilder;

public final class ShowTask implements Runnable {
    public final String a;
    
    public ShowTask(String k) {
        this.a = k;
    }


    @Override
    public void run() {
        AdUtils.log("show", MessageBuilder.begin("showing adapterKey: ").append(this.a).toString());
        AdUtils.mapAdapter.get(this.a).playAd();
    }
}
