/*
 * Sets up the Facebook SDK once and loads five cached friend names from shared preferences. It
 * also registers the login and share callbacks and the token and profile trackers, and logs app
 * events. All state is static and shared. ProfileChangeTracker reads activity, listener and the
 * image sizes. logEvent does nothing until init has created appEventsLogger. An activateApp call
 * made before init only sets pendingActivate, and init replays it once setup is done.
 */
package app.facebook;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.util.log.Logger;
import app.sdk.SdkManager;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.ProfileTracker;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.share.widget.ShareDialog;

public class FacebookAdsManager {

    public static Activity activity;
    public static CallbackManager callbackManager;
    public static AppEventsLogger appEventsLogger;
    public static ProfileTracker profileTracker;
    public static AccessTokenTracker accessTokenTracker;
    public static ShareDialog shareDialog;
    /**
     * When non-null, ProfileChangeTracker and ProfileIconSaver check this during profile handling.
     */
    public static ProfileListener listener;
    /**
     * The profile picture is saved only when both imageWidth and imageHeight are above zero.
     */
    public static int imageWidth;
    public static int imageHeight;
    public static boolean initialized = false;
    public static boolean pendingActivate;
    /**
     * After init, all five slots hold a stored name or "???".
     */
    public static String[] friendNames = new String[5];

    public static void activateApp() {
        // An activation before init is remembered and replayed when init finishes.
        if (!initialized) {
            pendingActivate = true;
        } else {
            Logger.log("facebook", "onPause");
            AppEventsLogger.activateApp(activity);
        }
    }

    public static void init(Activity activity) {
        Logger.log("facebook", "init");
        FacebookAdsManager.activity = activity;

        SharedPreferences prefs = FacebookAdsManager.activity.getSharedPreferences("Cocos2dxPrefsFiles", android.content.Context.MODE_PRIVATE);

        // The one-element default lets the loop below fill all five slots with "???" when nothing
        // is stored.
        String[] arrContent = new String[]{""};
        String UserFrindNameList = prefs.getString("UserFrindNameList", "");
        if (!UserFrindNameList.equals("")) {
            // String.split drops trailing empty strings, and names past the fifth are ignored.
            // Example: "Ann&&Bob" gives Ann, ???, Bob, ???, ???.
            arrContent = UserFrindNameList.split("&");
        }
        // missing or empty names show as "???"
        for (int i = 0; i < 5; i++) {
            if (i < arrContent.length) {
                String str = arrContent[i];
                if (!str.equals("")) {
                    friendNames[i] = str;
                } else {
                    friendNames[i] = "???";
                }
            } else {
                friendNames[i] = "???";
            }
            String mUserFrindNameListKey = "mUserFrindNameListKey:" + friendNames[i];
            Logger.log("facebook", mUserFrindNameListKey);
        }

        // A repeated init only refreshes activity and the friend names; SDK objects are created
        // once.
        if (!initialized) {
            Logger.log("facebook", "Facebook:initData");
            FacebookSdk.sdkInitialize(activity.getApplicationContext(), SdkManager.callback);
            // Set before setup so the activateApp call at the end takes the logging path instead of
            // flagging again.
            initialized = true;
            appEventsLogger = AppEventsLogger.newLogger(activity);
            callbackManager = CallbackManager.Factory.create();
            LoginManager.getInstance().registerCallback(callbackManager, new LoginCallback());
            accessTokenTracker = new AccessTokenChangeTracker();
            AccessToken.getCurrentAccessToken();
            profileTracker = new ProfileChangeTracker();
            shareDialog = new ShareDialog(activity);
            shareDialog.registerCallback(callbackManager, new ShareCallback());
            // if activation was pending, run it now
            if (pendingActivate) {
                activateApp();
            }
        }
    }

    /**
     * Returns silently before init or for an empty event. A null event or params throws inside the
     * try and is swallowed, like any other failure.
     */
    public static void logEvent(String event, String params) {
        try {
            if (appEventsLogger == null) {
                return;
            }
            if (event.isEmpty()) {
                return;
            }
            if (params.isEmpty()) {
                // Empty params are sent as the literal text "null".
                params = "null";
            }
            Bundle bundle = new Bundle();
            bundle.putString("fb_customer_event_param", params);
            appEventsLogger.logEvent(event, bundle);
        } catch (Exception e) {
        }
    }

    /**
     * Ties Logger.debug to the SDK debug flag, and adds APP_EVENTS logging only when turning test
     * mode on.
     */
    public static void setTestMode(boolean test) {
        Logger.debug = test;
        FacebookSdk.setIsDebugEnabled(test);
        if (test) {
            Logger.log("facebook", "测试标准事件");
            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        }
    }
}
