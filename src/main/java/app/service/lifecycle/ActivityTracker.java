package app.service.lifecycle;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import app.listener.EventListener;

import java.util.List;

/**
 * Foreground/background state of the game activity; SdkManager sets activity and listener in
 * init.
 */
public class ActivityTracker {

    public static Activity activity;

    public static EventListener listener;

    /**
     * Starts false, so the activity counts as foreground until something reports otherwise.
     */
    public static boolean background = false;

    /**
     * Class name of the activity on top of the task, or "" when it can't be known.
     */
    public static String getCurrentClassName(Context context) {
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // On newer Android this may list only the caller's own tasks, so the top activity may
            // be one of this app's.
            List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
            if (tasks != null && !tasks.isEmpty()) {
                ComponentName top = tasks.get(0).topActivity;
                if (top != null) {
                    return top.getClassName();
                }
            }
        } catch (Exception e) {
        }
        // Reached on any exception as well as on an empty result.
        return "";
    }
}
