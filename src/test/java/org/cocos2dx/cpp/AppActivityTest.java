/*
 * Runs AppActivity under Robolectric through create, start and resume, a background and foreground
 * round trip, and destroy, checking what the SDK layer set up. Static flags are reset first, and a
 * local HTTP server answers the country lookups. The test polls until the background work has
 * stored its results before it asserts anything.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import com.belvalix.iap.IAPUtils;
import com.facebook.appevents.b3.AdSourceUtils;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import app.analytics.FirebaseEvents;
import app.channel.ChannelInfo;
import app.channel.NetworkChangeReceiver;
import app.facebook.FacebookAdsManager;
import app.referrer.UmengConfig;
import app.service.lifecycle.ActivityTracker;
import app.util.log.Logger;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startsTheSdkLayerAndFollowsTheLifecycle() throws Exception {
        // Static flags keep their values across tests in the same sandbox, so each is cleared to
        // show that the activity sets it again.
        FacebookAdsManager.initialized = false;
        FirebaseEvents.analyticsEnabled = false;
        UmengConfig.channel = "";
        ChannelInfo.channel = "";
        ActivityTracker.background = false;
        // Port 0 lets the system pick a free port, which is read back when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets the same JSON, so both lookup entries resolve to "FR".
        server.createContext("/", exchange -> {
            byte[] body = "{\"countryCode\":\"FR\",\"country\":\"FR\"}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // Each entry pairs a lookup URL with the JSON key read from its answer.
        ChannelInfo.countryList = new String[][]{{url, "countryCode"}, {url, "country"}};
        // Code that asks the ActivityManager for running tasks sees AppActivity on top.
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), AppActivity.class);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(top));

        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class);
        controller.create().start().resume();
        // Waits at most 100 times 50 ms, about five seconds, until both the country and the
        // attribution id have been stored.
        for (int i = 0; i < 100 && (Logger.getPref("returnCountry").equals("")
                || AdSourceUtils.getStringForKey(AdSourceUtils.SP_KEY_IDFA, null) == null); i++) {
            Thread.sleep(50);
        }
        server.stop(0);

        // Umeng channel applied, with no referrer
        assertEquals("Other", UmengConfig.channel);
        assertEquals("Other", Logger.getPref("um_channel"));
        assertEquals("FR", Logger.getPref("returnCountry"));
        // the stored RandomUUID is the attribution id when there is no advertising id
        String uuid = Logger.getPref("RandomUUID");
        assertFalse(uuid.isEmpty());
        assertEquals(uuid, AdSourceUtils.getStringForKey(AdSourceUtils.SP_KEY_IDFA, null));
        assertTrue(FacebookAdsManager.initialized);
        assertTrue(FirebaseEvents.analyticsEnabled);
        // The billing manager must already exist once startup has run.
        assertNotNull(IAPUtils.mBillingManager);
        boolean registered = false;
        // The receiver is registered on the application, so its list of receivers is searched for
        // a NetworkChangeReceiver.
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            registered |= w.broadcastReceiver instanceof NetworkChangeReceiver;
        }
        assertTrue(registered);

        controller.pause().stop();
        // Stopping marks the app as in the background, and resuming clears the mark again.
        assertTrue(ActivityTracker.background);
        controller.restart().resume();
        assertFalse(ActivityTracker.background);
        controller.pause().stop().destroy();
        // Idling runs the work posted during destroy, which logs deactivateApp under the tag
        // checked next.
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowLog.getLogsForTag("FacebookAppEvents").stream().anyMatch(l -> l.msg.equals("deactivateApp")));
    }
}
