/*
 * Task holding an owner d_2 and an a_2 callback: it passes the value of c_2.a to the owner's b,
 * links any listener from owner.a() with a new i built from the owner's b and d, then reports
 * through d_2.b.
 */
package com.facebook.b.c.a;

class c_2 implements Runnable
{
    final d_2 b;
    final com.facebook.appevents.b.a_2 a;


    c_2(final d_2 owner, final com.facebook.appevents.b.a_2 callback)
    {
        super();
        this.b = owner;
        this.a = callback;
    }


    @Override
    public void run()
    {
        this.b.b.a(com.facebook.b.g.c_2.a());
        
        final a_2 aListener = this.b.a();
        if (aListener != null)
        {
        	final i i = new i(this.b.b, this.b.d);
        	i.a(aListener);
        	aListener.a(i);
        }
        
        // Reached even when aListener is null, so d_2.b receives the callback either way.
        d_2.b(this.a, aListener);
    }
}
