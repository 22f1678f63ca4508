package com.facebook.appevents.b3;

/**
 * Delivers the broadcast referrer that was stored before the engine was ready. The value is
 * taken when the task is posted, since the stored field is cleared right after.
 */
public final class StoredReferrerBroadcastTask implements Runnable 
{
	public StoredReferrerBroadcastTask(String referrer)
	{
		this.a = referrer;
	}

    @Override
    public void run() {
        // Same native entry as GoogleReferrerBroadcastTask.
        AdSourceUtils.receiveGoogleReferrerBroadcast(a);
    }

	public final String a;
}
