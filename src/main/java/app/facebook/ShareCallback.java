package app.facebook;

import com.facebook.n;

/**
 * Empty implementation registered on the share dialog in FacebookAdsManager.init.
 */
public final class ShareCallback implements n<Object> {
}
