/*
 * Keeps process-wide channel, sub-channel, device ID and country values in static fields. The
 * getters treat an empty field as not yet loaded and read the matching Logger preference. The
 * channel and Google ID setters persist a changed value and send "resetSendDay" to native code
 * through platform.SendMessage2Cpp. resolveCountry queries the two endpoints in countryList in
 * random order, reads a named JSON field from each response, and caches the result in the
 * "returnCountry" preference. getCountry2 only reads that preference, falling back to the device
 * locale.
 */
package app.channel;

import a.a.a.platform;

import android.content.Context;

import app.util.log.Logger;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class ChannelInfo {

    public static String randomUuid = "";
    public static String channel = "";
    public static String subChannel = "";
    public static String googleId = "";

    /**
     * Read by ChannelResolver.putReferrerChannel to decide whether a newly stored referrer updates
     * the channels right away.
     */
    public static boolean ready = false;

    public static Context appContext;

    /**
     * Each row is {URL, JSON field holding the country code}; resolveCountry skips a row whose URL
     * is empty.
     */
    public static String[][] countryList = {
            {"http://ip-api.com/json","countryCode"},
            {"http://ipinfo.io/json","country"}
    }; 

    /**
     * An empty cached value triggers a preference read on every call until a non-empty value is
     * loaded.
     */
    public static String getChannel() {
        if(channel.equals("")){
            channel = Logger.getPref("ReturnChannel");
        }
        return channel;
    }

    /**
     * Compares against the loaded value first, so setting the same channel again neither rewrites
     * the preference nor notifies native code.
     */
    public static void setChannel(String s) {
        channel = getChannel();
        if (!channel.equals(s)) {
            Logger.log("return", "mChannelUpdate:" + channel + "=>" + s);
            channel = s;
            Logger.setPref("ReturnChannel",channel);
            platform.SendMessage2Cpp("resetSendDay", "");

        }
    }

    /**
     * Makes a blocking GET on the calling thread, which is why CountryLookupTask runs
     * resolveCountry on a worker. If connecting fails, input stays null and reading it throws. Any
     * failure (no connection, a non-JSON body or a missing key) lands in the empty catch and
     * yields "unknown".
     */
    public static String requestJsonField(String url, String key) {
        String ret;
        InputStream input = null;
        HttpURLConnection httpURLConnection = null;
        try {
            URL object = new URL(url);
            httpURLConnection = (HttpURLConnection) object
                    .openConnection();
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setDoInput(true);
            httpURLConnection.connect();
            input = httpURLConnection.getInputStream();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            ret = Logger.readStream(input);
            input.close();
            Logger.log("Del:", "Ret:"+ret);
            JSONObject jsonRoot = new JSONObject(ret);
            // toString also turns a numeric or other non-string JSON value into text.
            return jsonRoot.get(key).toString();

        } catch (Exception e) {
        } finally {
            // Also closes the stream when reading threw before input.close().
            if (httpURLConnection != null) httpURLConnection.disconnect();
        }
        return "unknown";

    }

    /**
     * Makes no network request; when nothing useful is cached it returns the locale's country,
     * which may be empty.
     */
    public static String getCountry2() {
        String country = Logger.getPref("returnCountry");
        if (country.equals("") || country.equals("unknown")) {
            country = Locale.getDefault().getCountry();
        }
        return country;
    }



    public static void setGoogleId(String s) {
        Logger.log("testGoogle", "setGoogleId:" + googleId);
        if (!googleId.equals(s)) {
            googleId = s;
            Logger.setPref("return_googleId",googleId);
            platform.SendMessage2Cpp("resetSendDay", "");
        }
    }

    /**
     * Looks up only when the cached value is empty or "unknown". The result is stored even when it
     * is "unknown", so later calls retry only in that case.
     */
    public static String resolveCountry() {
        String country = Logger.getPref("returnCountry");
        if (country.equals("") || country.equals("unknown")) {
            String[] country_item = null;
            try {
                List list = new ArrayList();
                for (int i = 0; i < 2; i++) {
                    list.add(i);
                }
                // Shuffling {0,1} spreads load over both endpoints. For example, order [1,0]
                // queries the second row first and tries the first only if the second returns
                // "unknown".
                Collections.shuffle(list);
                country = "unknown";
                for (int i = 0; i < 2; i++) {
                    country_item = countryList[(Integer) list.get(i)];
                    if (!country_item[0].equals("")) {
                        country = requestJsonField(country_item[0], country_item[1]);
                    }
                    if (!country.equals("unknown")) {
                        break;
                    }
                }
            } catch (Exception e) {
                country = "unknown";
            }

            Logger.setPref("returnCountry",country);
        }
        return country;
    }

    public static String getRandomUuid() {
        if(randomUuid.equals("")){
            randomUuid = Logger.getPref("RandomUUID");
        }
        return randomUuid;
    }

    public static String getSubChannel() {
        if(subChannel.equals("")){
            subChannel = Logger.getPref("ReturnSubChannel");
        }
        return subChannel;
    }

    public static void notifyHandSendRequest() {
        platform.SendMessage2Cpp("handSendRequest", "");
    }


    public static void doNothing() {
    }
}
