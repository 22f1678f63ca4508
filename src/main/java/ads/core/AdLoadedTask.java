/*
 * Tells native code that the ad for the owner's adapterKey has loaded. adId is not passed.
 */
package ads.core;

import com.facebook.appevents.ads.AdJniHelper;

public class AdLoadedTask implements Runnable {
    public final AdAdapter owner;

    public AdLoadedTask(AdAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AdJniHelper.nativeOnAdLoaded( owner.adapterKey);
    }
}
