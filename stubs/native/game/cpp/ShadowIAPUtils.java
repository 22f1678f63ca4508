// Stands in for the C++ game (native methods of com.belvalix.iap.IAPUtils): writes each call to
// Logcat under tag "Cpp".
package game.cpp;

import com.belvalix.iap.IAPUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The native methods pass purchase results to the C++ game; here each call is only logged, so the
 * game never sees a purchase, failure or restore.
 */
@Implements(value = IAPUtils.class)
public class ShadowIAPUtils {

    @Implementation
    protected static void nativeOnPurchased(String strJsonPurchaseInfo, String strSignature) {
        Cpp.call("nativeOnPurchased", strJsonPurchaseInfo, strSignature);
    }

    @Implementation
    protected static void nativeOnFailed(String strJsonPurchaseInfo, int errorCode) {
        Cpp.call("nativeOnFailed", strJsonPurchaseInfo, errorCode);
    }

    @Implementation
    protected static void nativeOnRestore(String strJsonPurchaseInfo, String strSignature) {
        Cpp.call("nativeOnRestore", strJsonPurchaseInfo, strSignature);
    }

    @Implementation
    protected static void nativeOnQuerySkuDetails() {
        Cpp.call("nativeOnQuerySkuDetails");
    }

    @Implementation
    protected static void nativeOnAlterTrans(String info) {
        Cpp.call("nativeOnAlterTrans", info);
    }

    @Implementation
    protected static void nativeOnNewTrans(String info) {
        Cpp.call("nativeOnNewTrans", info);
    }

    @Implementation
    protected static void nativeOnSetIsSubscribe(String pid, boolean isSubscribe) {
        Cpp.call("nativeOnSetIsSubscribe", pid, isSubscribe);
    }
}
