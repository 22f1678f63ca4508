/*
 * Pairs one HTTP request with a cancel flag that any thread can set atomically.
 */
package app.http.client;

import cz.msebera.android.httpclient.client.methods.HttpUriRequest;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One request in flight; it counts as complete once cancelled.
 */
public class RequestTask {

    public final AtomicBoolean cancelled = new AtomicBoolean();
    public final HttpUriRequest httpRequest;
    public boolean finished;

    public RequestTask(HttpUriRequest httpRequest) {
        this.httpRequest = httpRequest;
    }

    /**
     * Reads only the cancel flag; the finished field plays no part in the result.
     */
    public boolean complete() {
        return cancelled.get();
    }
}
