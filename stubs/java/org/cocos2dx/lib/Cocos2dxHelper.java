/* Stand-in for the Cocos2d-x engine helper: there is no GL thread here, so runOnGLThread posts the task to the main
 * looper; setMultipleTouchEnabled keeps the flag, which isMultipleTouchEnabled reads back. */
package org.cocos2dx.lib;

import android.os.Handler;
import android.os.Looper;

public class Cocos2dxHelper {
    private static volatile boolean multipleTouchEnabled;

    private Cocos2dxHelper() {
    }

    public static void runOnGLThread(Runnable task) {
        // Runs on the UI thread; the real helper queues it for the GL thread.
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static void setMultipleTouchEnabled(boolean enabled) {
        multipleTouchEnabled = enabled;
    }

    public static boolean isMultipleTouchEnabled() {
        return multipleTouchEnabled;
    }
}
