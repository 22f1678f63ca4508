package com.facebook.appevents.b3;

/**
 * Delivers the deferred link URL to native code. The listener argument is not kept.
 */
public class d_2 implements Runnable
{
	public d_2(e_2 listener, String targetUrl)
	{
		this.a = targetUrl;
	}

	@Override
    public void run()
    {
        AdSourceUtils.receiveFacebookApi(a);
    }

	public final String a;
}
