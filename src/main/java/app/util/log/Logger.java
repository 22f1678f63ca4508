/*
 * Static helpers for the SDK layer: string and long preferences in the engine's preference file,
 * JSON lookups that turn missing keys into empty values, stream and bitmap reading, and device
 * queries for ad id, network, screen, memory and installed packages. Several helpers take no
 * Context and read the shared context field instead. Preference writes commit synchronously, so a
 * read straight after a write sees the new value.
 */
package app.util.log;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shared helpers of the SDK layer: logging, the game's preference file and device facts. context
 * must be set (SdkManager.init does it) before any preference helper runs.
 */
public class Logger {

    /**
     * The engine's own preference storage uses this file too, so both sides read and write the
     * same keys.
     */
    public static final String PREFS = "Cocos2dxPrefsFiles";

    public static boolean debug = false;

    /**
     * While this is null, the preference, package and memory helpers that take no Context
     * parameter throw NullPointerException.
     */
    public static Context context;

    public static Random random = new Random();

    /**
     * Writes to Logcat only while debug is on.
     */
    public static void log(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }

    public static String getPref(String key) {
        return getPref(context, PREFS, key);
    }

    public static void setPref(String key, String value) {
        setPref(context, PREFS, key, value);
    }

    public static String getPref(Context ctx, String file, String key) {
        // A missing key gives ""; a key stored with another type makes getString throw
        // ClassCastException.
        return ctx.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setPref(Context ctx, String file, String key, String value) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // commit blocks until the value is written to disk, unlike apply, so the caller waits for
        // the write.
        editor.commit();
    }

    public static long getLong(String key, long def) {
        // def comes back only for a missing key; the stored value must have been written as a
        // long.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(key, def);
    }

    public static void setLong(String key, long value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * Reads the whole stream as UTF-8 text; a null stream throws.
     */
    public static String readStream(InputStream input) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        // read returns -1 at the end of the stream, which ends the loop; all bytes are gathered
        // first and decoded once, so a multi-byte UTF-8 character split across two reads stays
        // whole.
        while ((len = input.read(buffer)) > 0) {
            out.write(buffer, 0, len);
        }
        return out.toString("UTF-8");
    }

    // A missing key gives an empty object, "" or an empty array.
    public static JSONObject getJsonObject(JSONObject root, String key) {
        JSONObject obj = root.optJSONObject(key);
        return obj == null ? new JSONObject() : obj;
    }

    public static String getJsonString(JSONObject obj, String key) {
        return obj.optString(key, "");
    }

    public static JSONArray getJsonArray(JSONObject root, String key) {
        JSONArray array = root.optJSONArray(key);
        return array == null ? new JSONArray() : array;
    }

    public static Bitmap loadBitmap(Uri uri) throws IOException {
        // Opens the stream from the URI text; for a remote URL Android throws
        // NetworkOnMainThreadException if this runs on the main thread.
        InputStream input = new URL(uri.toString()).openStream();
        try {
            // decodeStream returns null when the bytes are not an image; the finally closes the
            // stream on success and on failure.
            return BitmapFactory.decodeStream(input);
        } finally {
            input.close();
        }
    }

    /**
     * The advertising id, or "" when Play services can't give one. Must not run on the main
     * thread.
     */
    public static String getGoogleAdId(Context ctx) {
        try {
            String id = AdvertisingIdClient.getAdvertisingIdInfo(ctx).getId();
            // A null id is turned into "" so the caller never sees null.
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    public static String encode(String id) throws UnsupportedEncodingException {
        // Form-style encoding: a space becomes + and other reserved or non-ASCII bytes become %XX,
        // so "a b" gives "a+b".
        return URLEncoder.encode(id, "UTF-8");
    }

    public static boolean isAppInstalled(String pkg) {
        try {
            // Flag 0 asks for no extra package details; only whether the lookup succeeds matters,
            // and an unknown package throws NameNotFoundException.
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openMarket(Activity activity, String pkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
        // NEW_TASK starts the store in its own task; startActivity throws
        // ActivityNotFoundException when no app handles the market: scheme.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public static void openMarketForBulldog(Activity activity, String pkg) {
        // Builds exactly the same intent as openMarket.
        openMarket(activity, pkg);
    }

    public static boolean isNetworkAvailable(Context ctx) {
        ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which gives false.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }

    public static String getResolution(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Width before height in pixels for the current orientation, for example 320x470.
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    /**
     * Total memory of the device in MB.
     */
    public static int getTotalMemory() {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        // totalMem is in bytes; dividing by 1048576 rounds down to whole MB, so 3221225472 bytes
        // gives 3072.
        return (int) (info.totalMem / (1024 * 1024));
    }
}
