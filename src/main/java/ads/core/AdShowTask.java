/*
 * Reports that an ad is showing, with the owner's adapterKey and adId read when the task runs.
 */
package ads.core;

import com.facebook.appevents.ads.AdJniHelper;

public class AdShowTask implements Runnable {
    public final AdAdapter owner;

    public AdShowTask(AdAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AdJniHelper.nativeOnAdShow( owner.adapterKey, owner.adId);
    }
}
