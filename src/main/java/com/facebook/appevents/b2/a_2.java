/*
 * Background task that gets an ID for the stored context through d_2.a, then passes the context,
 * that ID, the fixed string "0.5.1" and the stored app ID to m.a.
 */
package com.facebook.appevents.b2;

import android.content.Context;

import com.facebook.b.f.m;
import com.facebook.b.g.d_2;

final class a_2 implements Runnable
{
    final Context a;
    final String b;

    a_2(final Context context, final String appId)
    {
        super();
        this.a = context;
        this.b = appId;
    }

    @Override
    public void run()
    {
        final String androidId = d_2.a(this.a);
        m.a(this.a, androidId, "0.5.1", this.b);
    }
}
