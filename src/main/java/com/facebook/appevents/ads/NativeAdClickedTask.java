/*
 * Logs the key, then reports a native-ad click through the adapter's onSdkAdClicked on the UI
 * thread.
 */
package com.facebook.appevents.ads;

import app.util.text.builder.MessageBuilder;

public final class NativeAdClickedTask implements Runnable {
    public final String a;

    public NativeAdClickedTask(String k) {
        this.a = k;
    }


    @Override
    public void run() {
        AdUtils.log("onNativeAdClicked", MessageBuilder.begin("adapterKey = ").append(this.a).toString());
        AdUtils.mapAdapter.get(this.a).onSdkAdClicked();
    }
}
