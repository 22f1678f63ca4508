/*
 * Robolectric tests of the platform bridge, driven through its static methods. setUp builds a
 * fresh activity and resets every static field the tests touch, and each test then checks
 * observable effects: shadow log lines under tags such as FacebookAppEvents, Firebase, Cpp and
 * uuid, shown dialogs and started intents, and values in the engine's preference file. Tests that
 * read Logger.log output turn Logger.debug on first, because Logger.log writes nothing otherwise.
 */
package a.a.a;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;
import android.util.Base64;

import java.security.MessageDigest;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.appevents.ads.AdUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.analytics.FirebaseEvents;
import app.channel.ChannelInfo;
import app.facebook.FacebookAdsManager;
import app.referrer.UmengConfig;
import app.sdk.SdkManager;
import app.service.lifecycle.ActivityTracker;
import app.util.log.Logger;
import d.f.c.AESCrypt;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest {
    Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // platform.init runs before the static fields below are set, so the resets that follow are
        // the values each test starts from.
        platform.init(activity);
        Logger.context = activity;
        Logger.debug = false;
        FacebookAdsManager.initialized = false;
        FacebookAdsManager.pendingActivate = false;
        FacebookAdsManager.appEventsLogger = AppEventsLogger.newLogger(activity);
        FirebaseEvents.firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        FirebaseEvents.analyticsEnabled = true;
        platform.mIsGameLaunchFinished = false;
        platform.isForceUpdateGame = false;
        // Clears the URL remembered by an earlier dialog, so no forced-update dialog comes back
        // unless the current test shows one.
        UpdateDialogTask.shownUrl = "";
        AdUtils.mapAdapter = new HashMap<>();
        AdUtils.mapPlatformAdapter = new HashMap<>();
        UmengConfig.activity = activity;
        UmengConfig.channel = ChannelInfo.channel = "Other";
        ActivityTracker.activity = activity;
        ActivityTracker.background = false;
        // A listener built without a URL only reacts to a return to the foreground, by showing the
        // remembered dialog again when a forced update is pending.
        ActivityTracker.listener = new UpdateDialogTask();
    }

    static List<String> logs(String tag) {
        // Keeps only the message text of the shadow log entries for one tag, in the order they
        // were written.
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    static void facebookEvents() {
        platform.EventUserAdWorthChanged(2.5f);
        platform.EventUserAdWorthGet0005();
        platform.EventUserDay1Login();
        platform.EventUserDay0Mins20();
        platform.EventUserDay0Mins40();
        platform.EventUserDay0Mins60();
        platform.EventUserDay1Mins120();
        platform.EventUserEvery10Mins();
        // i runs from 0 to 16, so every index of EventUserAdWorthEventAllIn1 in that range gets
        // one call with the same worth.
        for (int i = 0; i <= 16; i++) {
            platform.EventUserAdWorthEventAllIn1(i, 2.5f);
        }
        platform.sendEventUserAdWorthTest11111();
        platform.sendEventUserAdWorthTest22222();
        platform.sendEventUserAdWorthTest33333();
        platform.sendEventUserAdWorthTest44444();
        platform.sendEventUserAdWorthTest55555();
    }

    @Test
    public void facebookEventsAreLoggedOnceFacebookIsInitialised() {
        facebookEvents();
        // Before FacebookAdsManager.init, none of the calls above writes a FacebookAppEvents line.
        assertEquals(asList(), logs("FacebookAppEvents"));

        FacebookAdsManager.init(activity);
        facebookEvents();
        platform.EventUserAdWorthLogCustomerEvent("lvl", "3");
        // The call with an empty event name produces no line; the call with an empty value logs
        // its parameter as null.
        platform.EventUserAdWorthLogCustomerEvent("", "3");
        platform.EventUserAdWorthLogCustomerEvent("lvl", "");
        // Cuts each line at " {" so the list compares only event names and values; parameters are
        // checked separately below.
        List<String> heads = logs("FacebookAppEvents").stream().map(m -> m.split(" \\{")[0]).collect(Collectors.toList());
        String e = "logEvent ", v1 = " value=1.0", v01 = " value=0.1", c = e + "CustomizeProduct";
        assertEquals(asList("logPurchase 2.5 KRW", e + "StartTrial" + v01, e + "fb_mobile_add_to_wishlist" + v01,
                e + "fb_mobile_rate" + v1, e + "fb_mobile_level_achieved", e + "fb_mobile_complete_registration",
                e + "fb_mobile_add_to_cart" + v01, e + "Subscribe" + v01,
                e + "fb_mobile_rate" + v1, e + "fb_mobile_level_achieved", e + "fb_mobile_complete_registration",
                e + "fb_mobile_add_to_cart" + v1, e + "fb_mobile_add_to_wishlist" + v1, e + "Subscribe" + v1,
                e + "StartTrial" + v1, "logPurchase 2.5 USD", e + "fb_mobile_initiated_checkout" + v1,
                e + "fb_mobile_search", e + "fb_mobile_tutorial_completion", e + "fb_mobile_add_payment_info",
                e + "fb_mobile_spent_credits" + v1, e + "fb_mobile_content_view" + v1, e + "fb_mobile_achievement_unlocked",
                c, c, c, c, c, e + "AdImpression", e + "AdClick", e + "Contact", e + "Donate", e + "lvl", e + "lvl"), heads);
        List<String> all = logs("FacebookAppEvents");
        // Index 15 is the "logPurchase 2.5 USD" line (eight single events come first, then seven
        // loop lines), and its parameters carry the currency and item count.
        assertTrue(all.get(15).endsWith("fb_currency=USD, fb_num_items=1}"));
        assertEquals(asList("logEvent lvl {fb_customer_event_param=3}", "logEvent lvl {fb_customer_event_param=null}"),
                all.subList(all.size() - 2, all.size()));
    }

    @Test
    public void setLogModeSwitchesLoggingAndFacebookTestModeTogether() {
        platform.setLogMode(true);
        assertTrue(Logger.debug);
        // FacebookSdk's debug flag is read by reflection, since the test checks the static field
        // itself.
        assertTrue((Boolean) ReflectionHelpers.getStaticField(FacebookSdk.class, "debug"));
        platform.setLogMode(false);
        assertFalse(Logger.debug);
        assertFalse((Boolean) ReflectionHelpers.getStaticField(FacebookSdk.class, "debug"));
    }

    @Test
    public void firebaseEventAndUserId() {
        platform.SendGoogleAnalyticsEventLog(3, "{\"user_id\":\"u\",\"lv\":2,\"t\":1.5,\"s\":\"x\"}");
        platform.SetGoogleAnalyticsUserID("u1");
        // Event id 3 is logged as ANA_kLevelStart, every JSON field becomes a parameter listed in
        // key order, and the user id call writes its own line.
        assertEquals(asList("logEvent ANA_kLevelStart {lv=2, s=x, t=1.5, user_id=u}", "setUserId u1"), logs("Firebase"));
    }

    @Test
    public void firebaseEventRules() {
        // Turns on Logger.log output so the JSON error line can reach the shadow log.
        Logger.debug = true;
        // An unmapped id such as 7777 is logged as ANA_kUnknown.
        platform.SendGoogleAnalyticsEventLog(7777, "{\"user_id\":\"u\"}");
        // This event has no user_id field and produces no Firebase line.
        platform.SendGoogleAnalyticsEventLog(3, "{\"lv\":1}");
        // A redctm_event_name of win gives the name ANA_kce_win, and the fields inside args are
        // merged into the top-level parameters without an args entry.
        platform.SendGoogleAnalyticsEventLog(31, "{\"user_id\":\"u\",\"redctm_event_name\":\"win\",\"n\":2,"
                + "\"args\":{\"redctm_firstver\":\"1\",\"lv\":3}}");
        // red_ad_purchase turns the event into purchase, with currency USD and value copied from
        // the amount, 0.25 here.
        platform.SendGoogleAnalyticsEventLog(41, "{\"user_id\":\"u\",\"red_ad_purchase\":0.25}");
        // Unparseable JSON logs nothing under Firebase and writes "Event log json error" under
        // FirebaseAnalytics.
        platform.SendGoogleAnalyticsEventLog(3, "not json");
        // An empty user id writes no setUserId line.
        platform.SetGoogleAnalyticsUserID("");
        assertEquals(asList("logEvent ANA_kUnknown {user_id=u}",
                "logEvent ANA_kce_win {lv=3, n=2, redctm_event_name=win, redctm_firstver=1, user_id=u}",
                "logEvent purchase {currency=USD, red_ad_purchase=0.25, user_id=u, value=0.25}"), logs("Firebase"));
        assertEquals(asList("Event log json error"), logs("FirebaseAnalytics"));
    }

    @Test
    public void messagesReachCppOnTheGlThreadOnlyAfterLaunch() {
        platform.SendMessage2Cpp("a", "1");
        ShadowLooper.idleMainLooper();
        // Before launch is marked finished the message is dropped, even after the looper has run.
        assertEquals(asList(), logs("Cpp"));
        platform.setGameLaunchFinished();
        platform.SendMessage2Cpp("b", "2");
        // After launch the send is queued rather than run at once, so no Cpp line exists yet.
        assertEquals(asList(), logs("Cpp"));
        ShadowLooper.idleMainLooper();
        // Only the message sent after launch arrives, once the main looper runs the queued task.
        assertEquals(asList("nativeSendMessage2Cpp(b, 2)"), logs("Cpp"));

        platform.setMultipleTouchEnabled(true);
        // setMultipleTouchEnabled passes the flag straight to Cocos2dxHelper.
        assertTrue(Cocos2dxHelper.isMultipleTouchEnabled());
        platform.setMultipleTouchEnabled(false);
        assertFalse(Cocos2dxHelper.isMultipleTouchEnabled());
    }

    AlertDialog clickUpdateOpens(String url) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive-button click result is checked only after the main looper has run.
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
        // Returns the clicked dialog so callers can compare it by identity with later dialogs.
        return dialog;
    }

    @Test
    public void updateDialogAndStore() {
        String url = "http://127.0.0.1/update";
        platform.showUpdateGameDialog(url);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // SdkManager.init never runs in this test, so the dialog shows the default PromptStrings
        // texts.
        assertEquals("Prompt", shadowOf(dialog).getTitle());
        assertEquals("New version available, please upgrade!", shadowOf(dialog).getMessage());
        assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        clickUpdateOpens(url);

        platform.showMarket("com.x");
        assertEquals("market://details?id=com.x", shadowOf(activity).getNextStartedActivity().getDataString());
        platform.showMarketForBulldog("com.y");
        assertEquals("market://details?id=com.y", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    void backToForeground() {
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = activity.getComponentName();
        // Puts this activity on top of the shadow task list, so a top-activity lookup such as
        // ActivityTracker.getCurrentClassName returns its class.
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(top));
        // onStop followed by onResume makes the app go to the background and come back.
        SdkManager.onStop();
        SdkManager.onResume();
    }

    @Test
    public void forcedUpdateReportsOnceAndComesBackInTheForeground() {
        String url = "http://127.0.0.1/update";
        platform.showUpdateGameDialog(url);
        AlertDialog first = clickUpdateOpens(url);
        backToForeground();
        // Without a forced update, coming back shows no new dialog, so the latest dialog is still
        // the first one.
        assertSame(first, ShadowAlertDialog.getLatestAlertDialog());

        Logger.debug = true;
        // Calling forceUpdateGame twice with the same version still writes only one uuid report.
        platform.forceUpdateGame("2.0");
        platform.forceUpdateGame("2.0");
        List<String> reports = logs("uuid");
        assertEquals(1, reports.size());
        assertTrue(reports.get(0).contains("version:2.0"));
        backToForeground();
        // With a forced update pending, coming back shows a new dialog for the URL remembered from
        // the first one.
        assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());
        clickUpdateOpens(url);
    }

    @Test
    public void preferencesAreSharedWithTheEngine() {
        platform.setBoolForKey("b", true);
        platform.setIntForKey("i", 7);
        platform.setStringForKey("s", "v");
        // 1L << 40 is 1099511627776, above the int range, so this checks that longs are stored
        // without truncation.
        platform.setLongForKey("l", 1L << 40);
        platform.setLongForKey("li", 5);
        assertTrue(platform.getBoolForKey("b"));
        assertEquals(7, platform.getIntForKey("i"));
        assertEquals("v", platform.getStringForKey("s"));
        assertEquals(1L << 40, platform.getLongForKey("l"));
        assertEquals(5L, platform.getLongForKey("li"));
        // The overload with a default returns the stored 5, and the int literal is compared as a
        // long.
        assertEquals(5, platform.getLongForKey("li", 0));
        // Missing keys give 0 for ints and "" for strings.
        assertEquals(0, platform.getIntForKey("none"));
        assertEquals("", platform.getStringForKey("none"));
        SharedPreferences engine = activity.getSharedPreferences("Cocos2dxPrefsFiles", 0);
        // The engine's view of the same file sees the string, and getInt shows the int was stored
        // as an int.
        assertEquals("v", engine.getString("s", null));
        assertEquals(7, engine.getInt("i", 0));
    }

    @Test
    public void deviceFacts() {
        assertEquals("org.cocos2dx.lib", platform.getPackageName());
        assertEquals(Build.MODEL, platform.getDeviceName());
        // 35 is the SDK level that Robolectric runs this test with.
        assertEquals(35, platform.getAndroidAPIVersion());
        assertEquals(Build.VERSION.RELEASE, platform.getAndroidVersion());
        assertEquals("US", platform.getDeviceCountryCode());
        assertEquals("en", platform.getDeviceLanguage());
        int before = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int hour = platform.getLocalTimeZoneHour();
        // Accepts the hour read before or after the call, so a test running across an hour
        // boundary still passes.
        assertTrue(hour == before || hour == Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        assertEquals("AdMob/7.10.1 (Android " + Build.VERSION.RELEASE + " ; en-US " + Build.MODEL + " ; "
                + Build.MANUFACTURER + ";)", platform.getGoogleS2SAgent());
        // Robolectric's default display gives 320 by 470 pixels.
        assertEquals("320x470", platform.getDeviceResolution());
        assertEquals("S", platform.getScreenOrientation());
        assertEquals(1, platform.getAppVersion());
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 3L << 30 is 3221225472 bytes, which getTotalMemory turns into 3072 MB.
        memory.totalMem = 3L << 30;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        assertEquals(3072, platform.getTotalMemory());
        assertTrue(platform.isNetworkAvailable());
        // Clearing the active network info makes isNetworkAvailable return false.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(platform.isNetworkAvailable());
        assertTrue(platform.isInstalledApp("org.cocos2dx.lib"));
        assertFalse(platform.isInstalledApp("no.such.app"));
    }

    @Test
    public void aesIsBase64OfCiphertextAndFailureGivesTheTextBack() throws Exception {
        String sealed = platform.getStringForAES("hello");
        // A fixed key and a zero IV make equal input give equal output.
        assertEquals(sealed, platform.getStringForAES("hello"));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] key = MessageDigest.getInstance("SHA-256").digest(AESCrypt.PASSPHRASE.getBytes("UTF-8"));
        // Decrypts with a separate cipher built from the same passphrase digest and zero IV, which
        // shows the result is plain Base64 of the AES ciphertext.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
        assertEquals("hello", new String(cipher.doFinal(Base64.decode(sealed, Base64.NO_WRAP)), "UTF-8"));
        // Null input comes back as null.
        assertNull(platform.getStringForAES(null));
    }
}
