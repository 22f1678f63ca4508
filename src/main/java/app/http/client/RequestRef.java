/*
 * Holds a RequestTask weakly so the reference does not keep it alive. clearIfStale clears the
 * reference once the task has been collected, complete() returns true, or finished is set.
 */
package app.http.client;

import java.lang.ref.WeakReference;

public class RequestRef {

    public final WeakReference<RequestTask> ref;

    public RequestRef(RequestTask request) {
        ref = new WeakReference<RequestTask>(request);
    }

    // stale when the request has been collected or is done
    public boolean clearIfStale() {

        boolean isStale = false;

        RequestTask request = ref.get();
        // complete() is the method AbortRunnable calls to finish a task, and here it is called as
        // the staleness test.
        if (request == null || request.complete()) {
            isStale = true;
        } else {
            RequestTask current = ref.get();
            if (current == null || current.complete() || current.finished) {
                isStale = true;
            }
        }

        if (isStale) {
            ref.clear();
        }

        return isStale;
    }
}
