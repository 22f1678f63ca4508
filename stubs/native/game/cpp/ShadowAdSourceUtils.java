// Stands in for the C++ game (native methods of com.facebook.appevents.b3.AdSourceUtils): writes
// each call to Logcat under tag "Cpp".
package game.cpp;

import com.facebook.appevents.b3.AdSourceUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Here each native call is only logged, and the C++ game never receives it.
 */
@Implements(value = AdSourceUtils.class)
public class ShadowAdSourceUtils {

    @Implementation
    protected static void receiveFacebookApi(String engineUrl) {
        Cpp.call("receiveFacebookApi", engineUrl);
    }

    @Implementation
    protected static void receiveGoogleReferrerApi(String referrer) {
        Cpp.call("receiveGoogleReferrerApi", referrer);
    }

    @Implementation
    protected static void receiveGoogleReferrerBroadcast(String referrer) {
        Cpp.call("receiveGoogleReferrerBroadcast", referrer);
    }

    @Implementation
    protected static void nativeCallS2S() {
        Cpp.call("nativeCallS2S");
    }

    @Implementation
    protected static void nativeSendLog() {
        Cpp.call("nativeSendLog");
    }
}
