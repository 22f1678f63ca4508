/*
 * Logs the key, then forwards a native ad-choice click to that adapter's onNativeAdChoiceClicked
 * on the UI thread.
 */
package com.facebook.appevents.ads;

import app.util.text.builder.MessageBuilder;

public final class NativeAdChoiceClickedTask implements Runnable {
    public final String a;

    public NativeAdChoiceClickedTask(String k) {
        this.a = k;
    }


    @Override
    public void run() {
        AdUtils.log("onNativeAdChoiceClicked", MessageBuilder.begin("adapterKey = ").append(this.a).toString());
        AdUtils.mapAdapter.get(this.a).onNativeAdChoiceClicked();
    }
}
