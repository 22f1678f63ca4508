// Stands in for the Facebook SDK (a sign-in/analytics service).
// Deferred app links: there is never a deferred link, so the handler gets null, on a new thread.
package com.facebook.applinks;

import android.content.Context;
import android.os.Bundle;

public final class AppLinkData {

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    private final Bundle data;

    private AppLinkData(Bundle data) {
        this.data = data;
    }

    /** Fetches the deferred link: calls handler.onDeferredAppLinkDataFetched(null) on a new thread. */
    public static void fetchDeferredAppLinkData(Context context, final CompletionHandler handler) {
        // The real SDK asks the server; this always reports no link.
        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.onDeferredAppLinkDataFetched(null);
            }
        }, "AppLinkData").start();
    }

    /** The link data. */
    public Bundle getArgumentBundle() {
        return data;
    }
}
