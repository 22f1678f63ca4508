package app.http.client;

import android.os.SystemClock;

import cz.msebera.android.httpclient.NoHttpResponseException;
import cz.msebera.android.httpclient.client.HttpRequestRetryHandler;
import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.protocol.ExecutionContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.HashSet;

import javax.net.ssl.SSLException;

public class RetryHandler implements HttpRequestRetryHandler {

    /**
     * Matched with isInstance, so subclasses count too; an exception found in neither set is
     * retried.
     */
    public static final HashSet<Class<?>> retriableExceptions = new HashSet<Class<?>>();
    public static final HashSet<Class<?>> nonRetriableExceptions = new HashSet<Class<?>>();
    public final int maxRetries;
    public final int retryDelay;

    static {
        // Retry if the server dropped connection on us
        retriableExceptions.add(NoHttpResponseException.class);

        retriableExceptions.add(UnknownHostException.class);

        retriableExceptions.add(SocketException.class);

        nonRetriableExceptions.add(InterruptedIOException.class);

        nonRetriableExceptions.add(SSLException.class);
    }

    /**
     * Creates a new retry handler with the specified retry count
     *
     * @param retryCount Number of times a request will be retried
     * @param retryDelay Delay in milliseconds before each retry
     */
    public RetryHandler(int retryCount, int retryDelay) {
        super();

        this.maxRetries = retryCount;
        this.retryDelay = retryDelay;
    }

    /**
     * True if throwable is an instance of any class in the set, subclasses included; an empty set
     * gives false.
     */
    public boolean matchesAny(HashSet<Class<?>> classes, Throwable throwable) {
        for (Class<?> c : classes) {
            if (c.isInstance(throwable)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Retry while under the retry count, unless the error is only known as non-retriable
     */
    @Override
    public boolean retryRequest(IOException exception, int executionCount,
                                HttpContext context) {

        Boolean b = (Boolean) context.getAttribute(ExecutionContext.HTTP_REQ_SENT);
        boolean committed = (b != null && b);

        // executionCount is 1 for the first failure, so maxRetries of 3 allows three retries
        // before giving up.
        if (
                //retry if
                (executionCount <= maxRetries) && (
                        matchesAny(retriableExceptions, exception)
                                || (!matchesAny(nonRetriableExceptions, exception))
                )

        ) {

            HttpUriRequest currentReq = (HttpUriRequest) context.getAttribute(ExecutionContext.HTTP_REQUEST);

            // Without the current request in the context, nothing is retried.
            if (currentReq == null) {
                return false;
            }

            // Wait before retrying
            SystemClock.sleep(retryDelay);
            return true;
        }

        // Only the final failure is printed; failures that were retried are not logged.
        exception.printStackTrace();
        return false;
    }
}
