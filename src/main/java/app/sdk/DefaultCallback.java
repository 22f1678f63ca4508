package app.sdk;

import com.facebook.E;
import com.facebook.appevents.b3.AdSourceUtils;

import app.util.log.Logger;

/**
 * Told when the Facebook SDK has started: the Java side of the deferred app-link fetch is then
 * ready, and the fetch runs once the game side has asked too.
 */
public class DefaultCallback implements E.b_2 {

    @Override
    public void a() {
        Logger.log("facebook", "sdk initialized");
        AdSourceUtils.callFacebookApi_java();
    }
}
