/*
 * Reports an ad click to native code, passing the owner's adapterKey and adId as they are when the
 * task runs.
 */
package ads.core;

import com.facebook.appevents.ads.AdJniHelper;

public class AdClickedTask implements Runnable {
    public final AdAdapter owner;

    public AdClickedTask(AdAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AdJniHelper.nativeOnAdClicked(owner.adapterKey, owner.adId);
    }
}
