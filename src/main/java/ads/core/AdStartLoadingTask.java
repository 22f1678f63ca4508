/*
 * Tells native code that loading has started for the owner's adapterKey. Only the key is passed.
 */
package ads.core;

import com.facebook.appevents.ads.AdJniHelper;

public class AdStartLoadingTask implements Runnable {
    public final AdAdapter owner;

    public AdStartLoadingTask(AdAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AdJniHelper.nativeOnAdStartLoading( owner.adapterKey);
    }
}
