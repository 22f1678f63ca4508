/*
 * Asks native code to pause the game for an ad, passing the owner's adapterKey and adId when the
 * task runs.
 */
package ads.core;

import com.facebook.appevents.ads.AdJniHelper;

public class PauseGameTask implements Runnable {
    public final AdAdapter owner;

    public PauseGameTask(AdAdapter adAdapterBase) {
        owner = adAdapterBase;
    }

    @Override
    public void run() {
        AdJniHelper.nativeOnPauseGameByAd(owner.adapterKey, owner.adId);
    }
}
