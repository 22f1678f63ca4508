// Stands in for the C++ game (native methods of a.a.a.platform): writes each call to Logcat
// under tag "Cpp"; methods returning a value return false.
package game.cpp;

import a.a.a.platform;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = platform.class)
public class ShadowPlatform {

    @Implementation
    protected static boolean nativeIsBulldogHasDeviceId() {
        Cpp.call("nativeIsBulldogHasDeviceId");
        return false;
    }

    @Implementation
    protected static boolean nativeIsHasBulldogInterstitialAd(String channel) {
        Cpp.call("nativeIsHasBulldogInterstitialAd", channel);
        return false;
    }

    @Implementation
    protected static boolean nativeBulldogRequesInterstitialAdMapCallback(String param) {
        Cpp.call("nativeBulldogRequesInterstitialAdMapCallback", param);
        return false;
    }

    @Implementation
    protected static void nativeBulldogInterstitialAdCallback(String param) {
        Cpp.call("nativeBulldogInterstitialAdCallback", param);
    }

    @Implementation
    protected static void nativeSendMessage2Cpp(String channel, String param) {
        Cpp.call("nativeSendMessage2Cpp", channel, param);
    }
}
