package app.http.client;

import java.util.HashMap;
import java.util.Map;

/**
 * The client settings that the interceptors read.
 */
public class HttpClientWrapper {

    /**
     * Static and shared by every wrapper, so replacing it redirects all client logging.
     */
    public static HttpLogger logger = new DefaultHttpLogger();

    public final Map<String, String> headers = new HashMap<String, String>();
}
