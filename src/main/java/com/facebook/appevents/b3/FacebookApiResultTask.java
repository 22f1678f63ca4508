/*
 * Runnable that passes the target URL captured at construction to the native receiveFacebookApi;
 * the listener argument is not kept.
 */
package com.facebook.appevents.b3;

public class FacebookApiResultTask implements Runnable
{
	public FacebookApiResultTask(DeferredAppLinkHandler listener, String targetUrl)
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
