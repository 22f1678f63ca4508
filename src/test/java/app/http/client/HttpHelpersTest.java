/*
 * Tests the request helpers around the cz.msebera HTTP client: HeaderInterceptor copies the
 * wrapper's headers and a gzip encoding onto requests, and AuthInterceptor sets up credentials.
 * RetryHandler decides whether a failed request is sent again, and RequestRef with AbortRunnable
 * tracks and cancels running requests. The first test wires the helpers into a real client against
 * a local JDK HttpServer. The other tests call each helper directly with a BasicHttpContext
 * holding the attributes it reads. One HttpClientWrapper is shared: setUp adds X-App to its
 * headers and installs a DefaultHttpLogger as the static logger.
 */
package app.http.client;

import static org.junit.Assert.*;

import android.os.SystemClock;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;
import cz.msebera.android.httpclient.HttpHost;
import cz.msebera.android.httpclient.NoHttpResponseException;
import cz.msebera.android.httpclient.auth.AuthScope;
import cz.msebera.android.httpclient.auth.AuthState;
import cz.msebera.android.httpclient.auth.UsernamePasswordCredentials;
import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.client.protocol.HttpClientContext;
import cz.msebera.android.httpclient.impl.auth.DigestScheme;
import cz.msebera.android.httpclient.impl.client.BasicCredentialsProvider;
import cz.msebera.android.httpclient.impl.client.CloseableHttpClient;
import cz.msebera.android.httpclient.impl.client.HttpClients;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.ExecutionContext;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import javax.net.ssl.SSLException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HttpHelpersTest {
    /**
     * Its headers map is what HeaderInterceptor copies onto each request.
     */
    HttpClientWrapper client = new HttpClientWrapper();

    @Before
    public void setUp() {
        HttpClientWrapper.logger = new DefaultHttpLogger();
        client.headers.put("X-App", "game");
    }

    @Test
    public void realClientSendsHelperHeadersAndAuthAndRetries() throws Exception {
        List<Headers> seen = new ArrayList<>();
        // Port 0 lets the system pick a free port, which is read back to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // The headers of each attempt are kept, so the list size shows how many times the
            // client sent the request.
            seen.add(ex.getRequestHeaders());
            if (seen.size() == 1) throw new RuntimeException("drop"); // no response: retried
            ex.sendResponseHeaders(204, -1);
            ex.close();
        });
        server.start();
        BasicCredentialsProvider creds = new BasicCredentialsProvider();
        creds.setCredentials(AuthScope.ANY, new UsernamePasswordCredentials("u", "p"));
        // Content compression is off, so the gzip Accept-Encoding the server sees can only come
        // from HeaderInterceptor. RetryHandler(1, 0) allows one retry with no delay; that turns
        // the dropped first exchange into a second request.
        try (CloseableHttpClient http = HttpClients.custom().disableContentCompression()
                .addInterceptorFirst(new HeaderInterceptor(client))
                .addInterceptorFirst(new AuthInterceptor(client))
                .setDefaultCredentialsProvider(creds).setRetryHandler(new RetryHandler(1, 0)).build()) {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            assertEquals(204, http.execute(new HttpGet(url)).getStatusLine().getStatusCode());
        } finally {
            server.stop(0);
        }
        // Two requests: the dropped one and the retry that got 204.
        assertEquals(2, seen.size());
        Headers h = seen.get(1);
        assertEquals("gzip", h.getFirst("Accept-Encoding"));
        assertEquals("game", h.getFirst("X-App"));
        // The Basic credentials from the provider are on the retried request, although the server
        // never sent a 401 challenge.
        assertEquals("Basic dTpw", h.getFirst("Authorization"));
    }

    @Test
    public void retryOnlyRetriableOrUnknownWithRequestUpToCountAfterDelay() {
        // Allows up to 2 retries, each after a 500 ms pause.
        RetryHandler retry = new RetryHandler(2, 500);
        BasicHttpContext ctx = new BasicHttpContext();
        // Without HTTP_REQUEST in the context, the handler refuses even a plain IOException.
        assertFalse(retry.retryRequest(new IOException(), 1, ctx));
        ctx.setAttribute(ExecutionContext.HTTP_REQUEST, new HttpGet("http://h/"));
        long t = SystemClock.uptimeMillis();
        // A NoHttpResponseException on attempt 1 is retried, and the call blocks for at least the
        // 500 ms delay, measured with SystemClock.uptimeMillis.
        assertTrue(retry.retryRequest(new NoHttpResponseException("x"), 1, ctx));
        assertTrue(SystemClock.uptimeMillis() - t >= 500);
        // Count 2 is still within the limit of 2; count 3 exceeds it.
        assertTrue(retry.retryRequest(new IOException(), 2, ctx));
        assertFalse(retry.retryRequest(new IOException(), 3, ctx));
        // SSL and socket-timeout failures are not retried, even at count 1.
        assertFalse(retry.retryRequest(new SSLException("x"), 1, ctx));
        assertFalse(retry.retryRequest(new SocketTimeoutException(), 1, ctx));
    }

    @Test
    public void headerKeepsNamedEncodingAndReplacesSameNamedHeaderWithLog() {
        ShadowLog.clear();
        HttpGet get = new HttpGet("http://h/");
        // A request that already names an encoding keeps it; gzip is not added next to identity.
        get.addHeader("Accept-Encoding", "identity");
        get.addHeader("X-App", "old");
        new HeaderInterceptor(client).process(get, new BasicHttpContext());
        assertEquals(1, get.getHeaders("Accept-Encoding").length);
        assertEquals("identity", get.getFirstHeader("Accept-Encoding").getValue());
        assertEquals(1, get.getHeaders("X-App").length);
        assertEquals("game", get.getFirstHeader("X-App").getValue());
        // A header with the same name is replaced, not duplicated. The swap is logged under the
        // AsyncHttpClient tag, new pair first, then old.
        assertEquals("Headers were overwritten! (X-App | game) overwrites (X-App | old)",
                ShadowLog.getLogsForTag("AsyncHttpClient").get(0).msg);
    }

    @Test
    public void authLeavesRequestWithoutCredentialsOrWithChosenScheme() {
        BasicHttpContext ctx = new BasicHttpContext();
        AuthState state = new AuthState();
        BasicCredentialsProvider creds = new BasicCredentialsProvider();
        ctx.setAttribute(HttpClientContext.TARGET_AUTH_STATE, state);
        ctx.setAttribute(HttpClientContext.CREDS_PROVIDER, creds);
        ctx.setAttribute(ExecutionContext.HTTP_TARGET_HOST, new HttpHost("h", 80));
        AuthInterceptor auth = new AuthInterceptor(client);
        // With no credentials stored for h:80, the auth state is left with no scheme and no
        // credentials.
        auth.process(new HttpGet("http://h/"), ctx);
        assertNull(state.getAuthScheme());
        assertNull(state.getCredentials());
        // Credentials now exist, but a scheme is already chosen in the state: the interceptor
        // keeps the digest scheme and sets no credentials.
        creds.setCredentials(new AuthScope("h", 80), new UsernamePasswordCredentials("u", "p"));
        DigestScheme digest = new DigestScheme();
        state.setAuthScheme(digest);
        auth.process(new HttpGet("http://h/"), ctx);
        assertSame(digest, state.getAuthScheme());
        assertNull(state.getCredentials());
    }

    @Test
    public void requestStaleWhenCancelledFinishedOrCollectedAndAbortCancels() {
        HttpGet get = new HttpGet("http://h/");
        // A fresh task that is neither cancelled nor finished, and is still referenced, is not
        // stale.
        RequestTask task = new RequestTask(get);
        RequestRef ref = new RequestRef(task);
        assertFalse(ref.clearIfStale());
        // Run with true, the abort marks the task cancelled and aborts its HttpGet; the cancelled
        // task then counts as stale.
        new AbortRunnable(ref, task, true).run();
        assertTrue(task.cancelled.get());
        assertTrue(get.isAborted());
        assertTrue(ref.clearIfStale());
        RequestTask done = new RequestTask(new HttpGet("http://h/"));
        // A finished task is stale too.
        done.finished = true;
        assertTrue(new RequestRef(done).clearIfStale());
        // A cleared reference is stale even though its task was never cancelled or finished.
        RequestRef gone = new RequestRef(new RequestTask(get));
        gone.ref.clear(); // as the collector does
        assertTrue(gone.clearIfStale());
    }
}
