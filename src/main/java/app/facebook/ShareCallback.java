package app.facebook;

import com.facebook.FacebookCallback;

/**
 * Share result callback that FacebookAdsManager.init registers with the ShareDialog.
 */
public final class ShareCallback implements FacebookCallback<Object> {
}
