/*
 * GL-thread job run once the ID is cached, calling nativeCallS2S before nativeSendLog.
 */
package com.facebook.appevents.b3;

public final class IdfaRequestFinishedTask implements Runnable
{
	@Override
	public void run()
	{
		AdSourceUtils.nativeCallS2S();
		AdSourceUtils.nativeSendLog();
	}
}
