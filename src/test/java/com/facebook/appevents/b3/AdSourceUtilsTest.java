/*
 * Tests how AdSourceUtils hands attribution data to the C++ side, reading each handoff back as a
 * log line under the tag "Cpp". Its state is static, so setUp puts every field back before each
 * test. cpp() and cppAfterWait() read that cumulative log, and cppAfterWait() also waits where the
 * work finishes on another thread.
 */
package com.facebook.appevents.b3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import app.channel.ChannelInfo;
import app.util.log.Logger;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.facebook.applinks.AppLinkData;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdSourceUtilsTest {
    private Activity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so it can serve as the
        // Context below.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Static fields keep their values from one test to the next in the same sandbox, so every
        // flag and reference is put back here.
        Logger.context = activity;
        ChannelInfo.randomUuid = "";
        AdSourceUtils._activity = activity;
        AdSourceUtils._isCocosEngineReady = false;
        AdSourceUtils._googleInstallReferrer = null;
        AdSourceUtils._isFacebookApiCalled_java = false;
        AdSourceUtils._isFacebookApiCalled_cocos = false;
    }

    private List<String> cpp() {
        // Idling the main looper first runs any posted work, so its log lines are counted. The
        // list holds every "Cpp" message of the test, so an index counts from its first line.
        ShadowLooper.idleMainLooper();
        return ShadowLog.getLogsForTag("Cpp").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    private List<String> cppAfterWait(int count) throws InterruptedException {
        // Polls at most 100 times at 50 ms, about five seconds, then returns what it has, so a
        // timeout shows the real list in the failed assertion.
        for (int i = 0; i < 100 && cpp().size() < count; i++) Thread.sleep(50);
        return cpp();
    }

    @Test
    public void advertisingIdFallsBackToTheStoredUuid() throws Exception {
        // The space and the slash must come back form-encoded, as "a+b%2Fc".
        Logger.setPref("RandomUUID", "a b/c");
        // No broadcast is stored, so this sends nothing to C++, and the two lines checked next
        // come from init alone.
        AdSourceUtils.requestGoogleReferrerBroadcast();
        AdSourceUtils.init(activity);
        assertEquals("[nativeCallS2S(), nativeSendLog()]", cppAfterWait(2).toString());
        assertEquals("a+b%2Fc", AdSourceUtils.getStringForKey(AdSourceUtils.SP_KEY_IDFA, null));
        // The real advertising id stays empty when only the stored UUID is available.
        assertEquals("", AdSourceUtils.getStringForKey(AdSourceUtils.SP_KEY_IDFA_REAL, null));
    }

    @Test
    public void deferredAppLinkAfterBothCalls() throws Exception {
        AdSourceUtils.callFacebookApi_java();
        // The Java call alone neither marks the engine ready nor starts the fetch, which waits for
        // both calls.
        assertFalse(AdSourceUtils._isCocosEngineReady);
        AdSourceUtils.callFacebookApi_cocos();
        // No deferred link exists here, so the callback passes null.
        assertEquals("[receiveFacebookApi(null)]", cppAfterWait(1).toString());
        // a later pair fetches again, in either order
        AdSourceUtils.callFacebookApi_cocos();
        AdSourceUtils.callFacebookApi_java();
        // The count is cumulative: one result from the first pair and one from this pair.
        assertEquals(2, cppAfterWait(2).size());
        // a link without a target URL is passed on as no link
        java.lang.reflect.Constructor<AppLinkData> link = AppLinkData.class.getDeclaredConstructor(Bundle.class);
        link.setAccessible(true);
        new DeferredAppLinkHandler().onDeferredAppLinkDataFetched(link.newInstance(new Bundle()));
        // Index 2 is the third "Cpp" line of the test, after the two fetch results.
        assertEquals("receiveFacebookApi(null)", cpp().get(2));
    }

    @Test
    public void googleReferrerApi() {
        AdSourceUtils.callGoogleReferrerApi();
        assertTrue(AdSourceUtils._isCocosEngineReady);
        // Nothing reaches C++ directly, because the referrer only arrives through the listener's
        // callback.
        assertTrue(cpp().isEmpty());

        // where Play answers OK, the referrer reaches C++ and the connection is ended
        boolean[] ended = {false};
        InstallReferrerClient client = new InstallReferrerClient() {
            public boolean isReady() { return true; }
            // Reports code 0, the OK response, at once, so the listener reads the referrer inside
            // this same call.
            public void startConnection(InstallReferrerStateListener l) { l.onInstallReferrerSetupFinished(0); }
            public void endConnection() { ended[0] = true; }
            public ReferrerDetails getInstallReferrer() {
                Bundle b = new Bundle();
                // The stray quotes show that both kinds are stripped before the value reaches C++.
                b.putString("install_referrer", "utm_source='g\"");
                return new ReferrerDetails(b);
            }
        };
        client.startConnection(new GoogleReferrerApiListener(client));
        assertEquals("[receiveGoogleReferrerApi(utm_source=g)]", cpp().toString());
        assertTrue(ended[0]);
    }

    @Test
    public void referrerBroadcastRelayBeforeAndAfterTheEngineIsReady() {
        // Before the engine is ready, broadcasts are held and the newer one replaces the older.
        AdSourceUtils.onGoogleReferrerBroadcastGot("old");
        AdSourceUtils.onGoogleReferrerBroadcastGot("utm_source=\"new'");
        assertTrue(cpp().isEmpty());
        AdSourceUtils.requestGoogleReferrerBroadcast();
        // The second request sends nothing more, so the held value goes over only once.
        AdSourceUtils.requestGoogleReferrerBroadcast();
        assertEquals("[receiveGoogleReferrerBroadcast(utm_source=new)]", cpp().toString());
        // Once the engine is ready, a broadcast is relayed as soon as it arrives.
        AdSourceUtils.onGoogleReferrerBroadcastGot("late");
        assertEquals("receiveGoogleReferrerBroadcast(late)", cpp().get(1));
    }

    @Test
    public void replaceProcessStringForJsonAndPrefFallback() {
        // Matches are taken left to right without overlap, so "aaa" turns its first "aa" into "b"
        // and keeps the last "a".
        assertEquals("ba", AdSourceUtils.replace("aaa", "aa", "b"));
        assertEquals("x--y--z", AdSourceUtils.replace("x.y.z", ".", "--"));
        // Both double and single quotes are removed.
        assertEquals("{k:v}", AdSourceUtils._processStringForJson("{\"k\":'v'}"));
        // a value stored as another type is read as its text
        activity.getSharedPreferences(AdSourceUtils.PREFS_NAME, 0).edit().putInt("n", 5).commit();
        assertEquals("5", AdSourceUtils.getStringForKey("n", null));
    }
}
