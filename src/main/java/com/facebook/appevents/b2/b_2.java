package com.facebook.appevents.b2;

import android.content.Context;

import com.facebook.b.f.m;

/**
 * Holds a reference to the application Context once the SDK has been initialized.
 */
public class b_2
{
    private static boolean c = false;

    private static volatile Context a = null;

    private static volatile String b = null;

    /**
     * Get application Context.
     * The publisher should provide a Context object during the SDK initialization for this method
     * to work.
     * @return App Context
     */
    public static Context a()
    {
        return a;
    }

    /**
     * Same as the two-argument form with an empty app id.
     */
    public static synchronized void a(final Context context)
    {
        a(context, "");
    }

    /**
     * This method initializes the SDK once.
     */
    public static synchronized void a(final Context context, final String appId)
    {
        // Once initialized, later calls return early even with another context or app id. A null
        // context throws only before the first successful call.
        if (c)
        {
            return;
        }
        else if (context == null)
        {
            throw new IllegalArgumentException("Missing Context");
        }
        else
        {
            // The application context is kept rather than the given one, so no activity is held
            // statically.
            a = context.getApplicationContext();
            c = true;
            b_2.b = appId;

            com.facebook.b.g.b_2.a.execute(new a_2(context, appId));
        }
    }

    public static synchronized void a(final boolean loggingEnabled)
    {
        m.a(loggingEnabled);
    }

    /**
     * Null until initialization has run.
     */
    public static String b()
    {
        return b;
    }
}
