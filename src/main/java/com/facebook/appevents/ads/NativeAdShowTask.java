/*
 * Logs the key, then tells that adapter through onNativeAdShow that its native ad is on screen.
 */
package com.facebook.appevents.ads;

import app.util.text.builder.MessageBuilder;

public final class NativeAdShowTask implements Runnable {
    public final String a;
    
    public NativeAdShowTask(String k) {
        this.a = k;
    }


    @Override
    public void run() {
        AdUtils.log("onNativeAdShow", MessageBuilder.begin("adapterKey = ").append(this.a).toString());
        AdUtils.mapAdapter.get(this.a).onNativeAdShow();
    }
}
