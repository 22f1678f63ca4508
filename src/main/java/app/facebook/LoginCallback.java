/*
 * Login result callback that FacebookAdsManager.init registers with the LoginManager.
 */
package app.facebook;

import com.facebook.FacebookCallback;

public final class LoginCallback implements FacebookCallback<Object> {
}
