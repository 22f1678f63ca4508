/*
 * Logs each change of the current Facebook access token and does nothing else;
 * FacebookAdsManager.init creates the one instance it keeps.
 */
package app.facebook;

import app.util.log.Logger;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;

public final class AccessTokenChangeTracker extends AccessTokenTracker {
    @Override
    public void onCurrentAccessTokenChanged(AccessToken accessToken, AccessToken accessToken2) {
        Logger.log("facebook", "onCurrentAccessTokenChanged");
    }
}
