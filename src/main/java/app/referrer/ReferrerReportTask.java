/*
 * Sends one report of an install referrer to ChannelResolver's gateway with action code 104. The
 * data object carries the package name and an info object holding language, version code and the
 * referrer.
 */
package app.referrer;

import app.util.log.Logger;

import java.io.InputStream;
import java.net.URLEncoder;

import org.json.JSONObject;

public final class ReferrerReportTask implements Runnable {
    public final String language;
    public final int versionCode;
    public final String referrer;
    public final String packageName;

    public ReferrerReportTask(String language, int versionCode, String referrer, String packageName) {
        this.language = language;
        this.versionCode = versionCode;
        this.referrer = referrer;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        try {
            JSONObject json = new JSONObject();
            json.put("language", language);
            json.put("versionCode", versionCode);
            // The referrer is URL-encoded as UTF-8 before it goes into the JSON.
            json.put("referrer", URLEncoder.encode(new String(referrer.getBytes(), "UTF-8"),"UTF-8"));
            JSONObject data = new JSONObject();
            data.put("packname", packageName);
            data.put("info", json);
            final String url = ChannelResolver.getUrlFromParameter(104, data);
            Logger.log("referrer", "展示请求地址(104):" + url);
            InputStream inputStream = ChannelResolver.getInputStreamFromUrl(url);
            // The response body is never read; a null stream from a failed request throws here and
            // lands in the catch.
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
