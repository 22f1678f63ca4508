/*
 * Writes each HTTP client log line to Logcat through Log.println, keeping its priority and tag.
 */
package app.http.client;

import android.util.Log;

public class DefaultHttpLogger implements HttpLogger {

    public void log(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
    }
}
