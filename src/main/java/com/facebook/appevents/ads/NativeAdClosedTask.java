/*
 * Logs the key, then tells that adapter through onNativeAdClosed that its native ad was closed.
 */
package com.facebook.appevents.ads;

import app.util.text.builder.MessageBuilder;

public final class NativeAdClosedTask implements Runnable {
    public final String a;

    public NativeAdClosedTask(String k) {
        this.a = k;
    }


    @Override
    public void run() {
        AdUtils.log("onNativeAdClosed", MessageBuilder.begin("adapterKey = ").append(this.a).toString());
        AdUtils.mapAdapter.get(this.a).onNativeAdClosed();
    }
}
