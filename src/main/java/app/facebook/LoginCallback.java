package app.facebook;

import com.facebook.n;

/**
 * Empty implementation registered as the login callback in FacebookAdsManager.init.
 */
public final class LoginCallback implements n<Object> {
}
