/*
 * Robolectric tests of country lookup and network change reporting, run against a local HTTP
 * server that returns a fixed JSON body. Country results are read through platform.getCountryCode
 * and ChannelInfo.resolveCountry, and native messages through Cpp lines in the shadow log. Launch
 * is marked finished in setUp, so messages to the native side are delivered instead of dropped.
 */
package app.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import a.a.a.platform;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import app.util.log.Logger;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {
    private Activity activity;
    private HttpServer server;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        platform.init(activity);
        Logger.context = activity;
        // Without this, messages sent to the native side are dropped and cppGot would never find
        // them.
        platform.setGameLaunchFinished();
    }

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
    }

    private String serve(String body) throws Exception {
        // Stops the server from an earlier call in the same test, so each URL serves only its own
        // body.
        if (server != null) server.stop(0);
        // Port 0 lets the system pick a free port on the loopback address, read back below to
        // build the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets the same body, so the /json path in the returned URL needs no context of
        // its own.
        server.createContext("/", ex -> {
            byte[] b = body.getBytes("UTF-8");
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/json";
    }

    private boolean cppGot(String call) throws InterruptedException {
        // Polls up to 100 times 50 ms, about five seconds, running the main looper each time,
        // because the message is posted from another thread.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            if (ShadowLog.getLogsForTag("Cpp").stream().anyMatch(l -> l.msg.equals(call))) return true;
            Thread.sleep(50);
        }
        return false;
    }

    @Test
    public void countryLookupAndNetworkChangeReachCpp() throws Exception {
        String url = serve("{\"countryCode\":\"FR\",\"country\":\"FR\"}");
        // Each entry pairs a lookup URL with the JSON field that holds the country code.
        ChannelInfo.countryList = new String[][]{{url, "countryCode"}, {url, "country"}};
        Thread lookup = new Thread(new CountryLookupTask());
        lookup.start();
        // join waits at most 5000 ms, so a hung lookup fails the assertion below instead of
        // blocking the test.
        lookup.join(5000);
        assertEquals("FR", platform.getCountryCode());

        new NetworkChangeReceiver().onReceive(activity, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The default shadow network is available, so the first change reports 1.
        assertTrue(cppGot("nativeSendMessage2Cpp(NetworkOnChange, 1)"));
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        new NetworkChangeReceiver().onReceive(activity, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // With no active network the same change reports 0.
        assertTrue(cppGot("nativeSendMessage2Cpp(NetworkOnChange, 0)"));
    }

    @Test
    public void unknownCountryFallsBackToTheDeviceAndIsAskedAgain() throws Exception {
        // an empty entry is skipped, a reply without the field gives "unknown"
        ChannelInfo.countryList = new String[][]{{"", "countryCode"}, {serve("{}"), "country"}};
        assertEquals("unknown", ChannelInfo.resolveCountry());
        // The unknown result is also stored under the returnCountry preference.
        assertEquals("unknown", Logger.getPref("returnCountry"));
        // With no known country, getCountryCode falls back to the device locale's country.
        assertEquals(Locale.getDefault().getCountry(), platform.getCountryCode());

        ChannelInfo.countryList = new String[][]{{"", "countryCode"}, {serve("{\"country\":\"DE\"}"), "country"}};
        // A stored unknown result does not stop a new lookup, which now finds DE and makes it the
        // country code.
        assertEquals("DE", ChannelInfo.resolveCountry());
        assertEquals("DE", platform.getCountryCode());
        // a known country is not asked again
        ChannelInfo.countryList = new String[][]{{"", ""}, {"", ""}};
        // Both entries are empty here, so DE can only come from the earlier stored result.
        assertEquals("DE", ChannelInfo.resolveCountry());
    }
}
