// Stands in for the C++ game (native methods of com.facebook.appevents.ads.AdJniHelper): writes
// each call to Logcat under tag "Cpp".
package game.cpp;

import com.facebook.appevents.ads.AdJniHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The native methods hand these ad events to the C++ game; this shadow only logs each name and its
 * arguments, so nothing in the game reacts to them.
 */
@Implements(value = AdJniHelper.class)
public class ShadowAdJniHelper {

    @Implementation
    protected static void nativeCallbackOnPriceReady(String s, float p) {
        Cpp.call("nativeCallbackOnPriceReady", s, p);
    }

    @Implementation
    protected static void nativeOnChangeLoadedState2Failed(String s, String c) {
        Cpp.call("nativeOnChangeLoadedState2Failed", s, c);
    }

    @Implementation
    protected static void nativeOnAdStartLoading(String s) {
        Cpp.call("nativeOnAdStartLoading", s);
    }

    @Implementation
    protected static void nativeOnAdLoaded(String s) {
        Cpp.call("nativeOnAdLoaded", s);
    }

    @Implementation
    protected static void nativeOnAdLoadError(String s, boolean r, String c) {
        Cpp.call("nativeOnAdLoadError", s, r, c);
    }

    @Implementation
    protected static void nativeOnAdShow(String s, String c) {
        Cpp.call("nativeOnAdShow", s, c);
    }

    @Implementation
    protected static void nativeOnAdClicked(String s, String c) {
        Cpp.call("nativeOnAdClicked", s, c);
    }

    @Implementation
    protected static void nativeOnAdClosed(String s, String c) {
        Cpp.call("nativeOnAdClosed", s, c);
    }

    @Implementation
    protected static void nativeOnVideoAdRewardGot(String s, String c) {
        Cpp.call("nativeOnVideoAdRewardGot", s, c);
    }

    @Implementation
    protected static void nativeOnPauseGameByAd(String s, String c) {
        Cpp.call("nativeOnPauseGameByAd", s, c);
    }

    @Implementation
    protected static void onSdkAdContinue(String s) {
        Cpp.call("onSdkAdContinue", s);
    }
}
