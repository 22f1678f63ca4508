/*
 * Before each request is sent, adds Accept-Encoding: gzip unless that header is already set. It
 * then copies every entry of the client's shared header map onto the request. A header of the same
 * name already on the request is removed first, and the replacement is logged at verbose level.
 */
package app.http.client;

import android.util.Log;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpRequest;
import cz.msebera.android.httpclient.HttpRequestInterceptor;
import cz.msebera.android.httpclient.protocol.HttpContext;

public class HeaderInterceptor implements HttpRequestInterceptor {

    public final HttpClientWrapper client;

    public HeaderInterceptor(HttpClientWrapper client) {
        this.client = client;
    }

    @Override
    public void process(HttpRequest request, HttpContext context) {
        if (!request.containsHeader("Accept-Encoding")) request.addHeader("Accept-Encoding", "gzip");
        for (String header : client.headers.keySet()) {
            if (request.containsHeader(header)) {
                // Only the first header with this name is removed; if the request carried two, the
                // second remains next to the added one.
                Header matching = request.getFirstHeader(header);
                HttpLogger logger = HttpClientWrapper.logger;
                String message = String.format("Headers were overwritten! (%s | %s) overwrites (%s | %s)",
                        header, client.headers.get(header), matching.getName(), matching.getValue());
                ((DefaultHttpLogger) logger).log(Log.VERBOSE, "AsyncHttpClient", message);
                // Remove the old header to avoid duplicate headers being sent
                request.removeHeader(matching);
            }
            // Example: with map {X-Token: b} and a request holding X-Token: a, the request leaves
            // with X-Token: b only.
            request.addHeader(header, client.headers.get(header));
        }
    }
}
