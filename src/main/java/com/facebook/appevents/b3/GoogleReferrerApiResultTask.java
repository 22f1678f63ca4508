/*
 * Runnable that hands the referrer captured at construction to the native
 * receiveGoogleReferrerApi; the listener argument is not kept.
 */
package com.facebook.appevents.b3;

public class GoogleReferrerApiResultTask implements Runnable
{
	public GoogleReferrerApiResultTask(GoogleReferrerApiListener listener, String referrer)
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
