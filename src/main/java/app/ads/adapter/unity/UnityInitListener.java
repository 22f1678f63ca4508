/*
 * Initialization listener handed to UnityAds.initialize: success does nothing, and failure only
 * builds a message string from the error, so neither outcome changes adapter state.
 */
package app.ads.adapter.unity;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public class UnityInitListener implements IUnityAdsInitializationListener {
    public UnityInitListener(UnityInitAdapter initAdapter) {
    }

    @Override
    public void onInitializationComplete() {
    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String s) {
        String message = "onInitializationFailed: " + unityAdsInitializationError.toString();
    }
}
