package app.sdk;

import com.facebook.FacebookSdk;
import com.facebook.appevents.b3.AdSourceUtils;

import app.util.log.Logger;

/**
 * Told when the Facebook SDK has started: the Java side of the deferred app-link fetch is then
 * ready, and the fetch runs once the game side has asked too.
 */
public class DefaultCallback implements FacebookSdk.InitializeCallback {

    @Override
    public void onInitialized() {
        Logger.log("facebook", "sdk initialized");
        // Runs only after SDK init; the fetch itself still waits for the game-side request.
        AdSourceUtils.callFacebookApi_java();
    }
}
