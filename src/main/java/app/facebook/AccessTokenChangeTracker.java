package app.facebook;

import app.util.log.Logger;

import com.facebook.AccessToken;
import com.facebook.j;

public final class AccessTokenChangeTracker extends j {
    /**
     * Only logs; both the old and the new token are ignored.
     */
    @Override
    public void a(AccessToken accessToken, AccessToken accessToken2) {
        Logger.log("facebook", "onCurrentAccessTokenChanged");
    }
}
