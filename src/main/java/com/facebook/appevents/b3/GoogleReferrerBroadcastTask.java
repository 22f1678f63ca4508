/*
 * Runnable that passes a broadcast referrer, captured at construction, to the native
 * receiveGoogleReferrerBroadcast.
 */
package com.facebook.appevents.b3;

public final class GoogleReferrerBroadcastTask implements Runnable 
{
	public GoogleReferrerBroadcastTask(String referrer)
	{
		this.a = referrer;
	}

    @Override
    public void run()
    {
        AdSourceUtils.receiveGoogleReferrerBroadcast(a);
    }

	public final String a;
}
