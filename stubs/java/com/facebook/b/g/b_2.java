/* Stand-in for the Facebook bidding kit (a bid service, not served here): the kit's background executor, one daemon thread. */
package com.facebook.b.g;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class b_2 {
    public static final Executor a = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "BiddingKit");
            thread.setDaemon(true);
            return thread;
        }
    });

    private b_2() {
    }
}
