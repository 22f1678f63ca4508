// Stands in for the Facebook SDK (a sign-in/analytics service).
// The app-events logger: writes each event (name, value, parameters) as one Logcat line under
// tag "FacebookAppEvents", e.g. "logEvent Subscribe value=0.1 {k=v, k2=v2}" (keys sorted).
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.TreeSet;

/**
 * Events go only to Logcat; the real logger queues them and uploads them to Facebook.
 */
public final class AppEventsLogger {

    private static final String TAG = "FacebookAppEvents";

    private AppEventsLogger() {
    }

    /** A new logger. */
    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    /** Activate app: logs "activateApp". */
    public static void activateApp(Context context) {
        Log.i(TAG, "activateApp");
    }

    /** Deactivate app: logs "deactivateApp". */
    public static void deactivateApp(Context context) {
        Log.i(TAG, "deactivateApp");
    }

    public void logEvent(String name) {
        Log.i(TAG, "logEvent " + name);
    }

    public void logEvent(String name, Bundle parameters) {
        Log.i(TAG, "logEvent " + name + params(parameters));
    }

    public void logEvent(String name, double value, Bundle parameters) {
        Log.i(TAG, "logEvent " + name + " value=" + value + params(parameters));
    }

    public void logPurchase(BigDecimal amount, Currency currency, Bundle parameters) {
        String amountText = amount == null ? "null" : amount.toPlainString();
        String code = currency == null ? "null" : currency.getCurrencyCode();
        Log.i(TAG, "logPurchase " + amountText + " " + code + params(parameters));
    }

    /** " {k=v, k2=v2}" with the keys sorted, or "" when there is no bundle. */
    @SuppressWarnings("deprecation")
    private static String params(Bundle parameters) {
        if (parameters == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(" {");
        boolean first = true;
        for (String key : new TreeSet<String>(parameters.keySet())) {
            if (!first) {
                sb.append(", ");
            }
            first = false;
            sb.append(key).append('=').append(String.valueOf(parameters.get(key)));
        }
        return sb.append('}').toString();
    }
}
