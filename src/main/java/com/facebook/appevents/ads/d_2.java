package com.facebook.appevents.ads;

import app.util.text.builder.MessageBuilder;

/**
 * Runs for nativeAdClicked; throws if the key is not in mapAdapter.
 */
public final class d_2 implements Runnable {
    public final String a;

    public d_2(String k) {
        this.a = k;
    }


    @Override
    public void run() {
        AdUtils.log("onNativeAdClicked", MessageBuilder.begin("adapterKey = ").append(this.a).toString());
        AdUtils.mapAdapter.get(this.a).onSdkAdClicked();
    }
}
