/*
 * Reports an ad close to native code with the owner's adapterKey and adId, which are read when the
 * task runs.
 */
package ads.core;

import com.facebook.appevents.ads.AdJniHelper;

public class AdClosedTask implements Runnable {
    public final AdAdapter owner;

    public AdClosedTask(AdAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AdJniHelper.nativeOnAdClosed( owner.adapterKey, owner.adId);
    }
}
