package com.facebook.appevents.b3;

/**
 * Carries the referrer to native code. The listener argument is not kept.
 */
public class f_2 implements Runnable
{
	public f_2(g_2 listener, String referrer)
	{
		this.a = referrer;
	}

	@Override
	public void run()
	{
		AdSourceUtils.receiveGoogleReferrerApi(a);
	}

	public final String a;
}
