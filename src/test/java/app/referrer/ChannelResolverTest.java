/*
 * Covers the install-referrer path. ChannelResolver receives the INSTALL_REFERRER broadcast, keeps
 * the first referrer string, and derives a channel from it with pidOfTrack. It then tells C++ and
 * reports to a gateway URL. UmengConfig picks an app key and secret by channel, by country or by
 * weighted draw, and stores them in preferences. setUp resets the static channel state in
 * UmengConfig, ChannelInfo, AdSourceUtils and ChannelResolver, marks ChannelInfo ready and the
 * game launch finished, and blanks the report URL. tearDown restores the default locale and
 * Logger.random, which some tests replace.
 */
package app.referrer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import a.a.a.platform;
import android.app.Activity;
import android.content.Intent;
import app.channel.ChannelInfo;
import app.util.log.Logger;
import com.facebook.appevents.b3.AdSourceUtils;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ChannelResolverTest {
    private static final String INSTALL_REFERRER = "com.android.vending.INSTALL_REFERRER";
    private Activity activity;
    /**
     * Captured when the test object is built, so tearDown can undo Locale.setDefault.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        platform.init(activity);
        Logger.context = activity;
        UmengConfig.activity = activity;
        UmengConfig.channel = "";
        ChannelInfo.channel = "";
        ChannelInfo.ready = true;
        platform.setGameLaunchFinished();
        AdSourceUtils._isCocosEngineReady = false;
        AdSourceUtils._googleInstallReferrer = null;
        // An empty report URL; the first test points it at a local socket.
        ChannelResolver.mUrlAddress = "";
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
        Logger.random = new Random();
    }

    private List<String> cpp() {
        // Idles the main looper first, so any posted work that logs to Cpp has run.
        ShadowLooper.idleMainLooper();
        return ShadowLog.getLogsForTag("Cpp").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void installReferrerSetsTheChannelTellsCppAndReports() throws Exception {
        // a raw socket: the report's query carries JSON unencoded, which HttpServer refuses (400)
        BlockingQueue<String> requests = new LinkedBlockingQueue<>();
        // Listens on loopback with a free port and a backlog of 1. A single thread accepts one
        // connection, keeps its request line and answers a fixed 200.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            new Thread(() -> {
                try (Socket s = server.accept()) {
                    // Only the first line is read: the method, the path with its query, and the
                    // HTTP version.
                    requests.add(new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8")).readLine());
                    s.getOutputStream().write("HTTP/1.0 200 OK\r\nContent-Length: 2\r\n\r\nok".getBytes("UTF-8"));
                } catch (Exception ignored) {
                }
            }).start();
            ChannelResolver.mUrlAddress = "http://127.0.0.1:" + server.getLocalPort() + "/gateway.php";
            // The whole referrer string is stored. Its pid value, cut before the underscore to
            // fbads, becomes the um_channel preference and the user channel.
            new ChannelResolver().onReceive(activity, new Intent(INSTALL_REFERRER).putExtra("referrer", "pid=fbads_7&c=x"));
            assertEquals("pid=fbads_7&c=x", ChannelResolver.getReferrerChannel(activity));
            assertEquals("fbads", Logger.getPref("um_channel"));
            assertEquals("fbads", platform.getUserChannel());
            // Two messages reach C++, both with an empty argument.
            assertEquals("[nativeSendMessage2Cpp(resetSendDay, ), nativeSendMessage2Cpp(handSendRequest, )]", cpp().toString());
            assertEquals("pid=fbads_7&c=x", AdSourceUtils._googleInstallReferrer);
            // Waits up to 5 seconds for the report. The request line carries act=104, a JSON array
            // in data and test=1, and the referrer appears URL-encoded inside the JSON.
            String request = requests.poll(5, TimeUnit.SECONDS);
            assertTrue(request, request.startsWith("GET /gateway.php?act=104&data=[{") && request.contains("&test=1 "));
            assertTrue(request, request.contains(activity.getPackageName()) && request.contains("pid%3Dfbads_7%26c%3Dx"));
        }
    }

    @Test
    public void pidOfTrackRules() {
        // Each case is input, then expected channel. A pid value is cut before its underscore,
        // even inside a URL. An empty or valueless pid falls back to utm_source. mat_click_id and
        // adsplayload come back as the marker itself. campaigntype gives its first pair, and
        // pcampaignid gives the text after |. Anything else gives an empty string.
        String[][] cases = {
                {"pid=fbads_7&c=x", "fbads"},
                {"https://a.b/?pid=net_1", "net"},
                {"pid=&utm_source=src&a=1", "src"},
                {"pid&utm_source=src&a=1", "src"},
                {"utm_source=google-play&utm_medium=organic", "google-play"},
                {"a=1&mat_click_id=9", "mat_click_id"},
                {"adsplayload=CAE12", "adsplayload"},
                {"campaigntype=a&network=g", "campaigntype=a"},
                {"pcampaignid=inline|youtubeads", "youtubeads"},
                {"foo=bar", ""}};
        for (String[] c : cases) {
            Logger.setPref("um_ReferrerChannel", c[0]);
            // The referrer is the assertion message, so a failure names its case.
            assertEquals(c[0], c[1], ChannelResolver.pidOfTrack(activity));
        }
    }

    @Test
    public void storedReferrerIsKept() {
        // An already stored referrer is not replaced, neither by putReferrerChannel nor by a later
        // broadcast. A refused broadcast leaves um_channel empty and sends nothing to C++.
        Logger.setPref("um_ReferrerChannel", "appscheme://fb.com/x");
        ChannelResolver.putReferrerChannel(activity, "pid=other_1");
        assertEquals("appscheme://fb.com/x", ChannelResolver.getReferrerChannel(activity));
        Logger.setPref("um_ReferrerChannel", "pid=first_1");
        new ChannelResolver().onReceive(activity, new Intent(INSTALL_REFERRER).putExtra("referrer", "pid=second_1"));
        assertEquals("pid=first_1", ChannelResolver.getReferrerChannel(activity));
        assertEquals("", Logger.getPref("um_channel"));
        assertTrue(cpp().isEmpty());
    }

    @Test
    public void umengKeyByChannelCountryAndWeight() {
        // The organic pid has its own key; the unknown pid zzz falls back to the default pair.
        Logger.setPref("um_ReferrerChannel", "pid=organic_1");
        UmengConfig.initAppKeyByChannel();
        assertKey("um_key_organic", "um_secret_organic");
        Logger.setPref("um_ReferrerChannel", "pid=zzz_1");
        UmengConfig.initAppKeyByChannel();
        assertKey("um_key_default", "um_secret_default");

        // The US locale selects the us pair; FRANCE has no entry and gets the default pair.
        Locale.setDefault(Locale.US);
        UmengConfig.initAppKeyByCountry();
        assertKey("um_key_us", "um_secret_us");
        Locale.setDefault(Locale.FRANCE);
        UmengConfig.initAppKeyByCountry();
        assertKey("um_key_default", "um_secret_default");

        // weights [1,3]: 0 picks the first entry, 1..3 the second
        int[] drawn = {0, 0};
        // A Random whose nextInt records the bound it was given and returns the chosen draw, so
        // the weighted pick can be steered.
        Logger.random = new Random() {
            @Override
            public int nextInt(int bound) {
                drawn[1] = bound;
                return drawn[0];
            }
        };
        UmengConfig.initWeightedAppKey();
        assertKey("um_key_a", "um_secret_a");
        // Bound 4 is the sum of the weights 1 and 3.
        assertEquals(4, drawn[1]);
        // A draw of 1 is past the first weight, so the pick lands on the second entry.
        drawn[0] = 1;
        UmengConfig.initWeightedAppKey();
        assertKey("um_key_b", "um_secret_b");
    }

    private void assertKey(String key, String secret) {
        assertEquals(key, Logger.getPref("CurAppKey"));
        assertEquals(secret, Logger.getPref("CurAppSecret"));
    }
}
