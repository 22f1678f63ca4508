/*
 * Cancels a RequestTask by setting its cancelled flag, aborting its HTTP request, then calling
 * complete().
 */
package app.http.client;

public class AbortRunnable implements Runnable {
    public final RequestTask request;
    public final boolean force;

    public AbortRunnable(RequestRef requestRef, RequestTask task, boolean force) {
        this.request = task;
        this.force = force;
    }

    @Override
    public void run() {
        request.cancelled.set(true);
        request.httpRequest.abort();
        request.complete();
    }
}
