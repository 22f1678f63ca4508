/*
 * Sends a continue event for the owner's adapterKey through AdJniHelper when the task runs on the
 * GL thread.
 */
package ads.core;

import com.facebook.appevents.ads.AdJniHelper;

public class SdkAdContinueTask implements Runnable {
    public final AdAdapter owner;

    public SdkAdContinueTask(AdAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AdJniHelper.onSdkAdContinue( owner.adapterKey);
    }
}
