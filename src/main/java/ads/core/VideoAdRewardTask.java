/*
 * Reports an earned video reward to native code with the owner's adapterKey and adId, which are
 * read when the task runs.
 */
package ads.core;

import com.facebook.appevents.ads.AdJniHelper;

public class VideoAdRewardTask implements Runnable {
    public final AdAdapter owner;

    public VideoAdRewardTask(AdAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AdJniHelper.nativeOnVideoAdRewardGot(owner.adapterKey, owner.adId);
    }
}
