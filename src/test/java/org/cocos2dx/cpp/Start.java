package org.cocos2dx.cpp;

import com.facebook.appevents.ads.AdUtils;
import com.facebook.appevents.b3.AdSourceUtils;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import a.a.a.platform;
import app.channel.ChannelInfo;
import app.util.log.Logger;

/**
 * The start: runs AppActivity through its lifecycle in Robolectric, plays the game's first calls,
 * and prints Logcat (what the SDK layer did; tag "Cpp" is what reached C++).
 * Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // Prints Logcat to the console as it happens.
        ShadowLog.stream = System.out;
        Logger.debug = true;
        // the country lookup asks a server on this machine
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only /json is served, so the URL below must end with it.
        server.createContext("/json", exchange -> {
            byte[] body = "{\"countryCode\":\"US\",\"country\":\"US\"}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/json";
        ChannelInfo.countryList = new String[][]{{url, "countryCode"}, {url, "country"}};

        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class);
        controller.create().start().resume();
        // the game's first calls
        platform.setGameLaunchFinished();
        AdSourceUtils.callFacebookApi_cocos();
        AdUtils.initPlatformAdpters(0, "admob-app-id");
        AdUtils.init("interstitial-unit", "admob-interstitial", 100);
        AdUtils.preload("admob-interstitial");
        // Gives background threads time, then runs posted callbacks, such as a banner's load
        // error, before teardown.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        controller.pause().stop().destroy();
        server.stop(0);
    }
}
