/*
 * Worker-thread job that reads the advertising ID, stores the raw value, uses a random UUID when
 * it is empty, stores the encoded result and signals completion; any exception ends it silently,
 * with nothing cached or signaled.
 */
package com.facebook.appevents.b3;

import app.channel.ChannelInfo;
import app.util.log.Logger;

public final class GoogleIdfaRequestTask implements Runnable
{
	@Override
	public void run()
	{
		try
		{
			String gaid = Logger.getGoogleAdId(AdSourceUtils._activity);

			// 保存原始adid
			AdSourceUtils.setStringForKey(AdSourceUtils.SP_KEY_IDFA_REAL, gaid);

			if (gaid.equals("")) // 获取不到google idfa
			{
				Logger.log("adsource", "GoogleAdId不存在");
				gaid = ChannelInfo.getRandomUuid();
			}
			
			gaid = Logger.encode(gaid);
			AdSourceUtils.setStringForKey(AdSourceUtils.SP_KEY_IDFA, gaid);
			AdSourceUtils.onGoogleIDFARequestFinished();
		}
		catch (Exception e) {}
	}
}
