/*
 * Carries one load failure to native code. The flag and message are fixed at construction, while
 * adapterKey is read from the owner when run executes on the GL thread.
 */
package ads.core;

import com.facebook.appevents.ads.AdJniHelper;

public class AdLoadErrorTask implements Runnable {
    public final AdAdapter owner;
    public final boolean isNetworkError;
    public final String errorMessage;

    public AdLoadErrorTask(AdAdapter owner, boolean isNetworkError, String errorMessage) {
        this.owner = owner;
        this.isNetworkError = isNetworkError;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        AdJniHelper.nativeOnAdLoadError( owner.adapterKey, isNetworkError, errorMessage);
    }
}
