package com.facebook.appevents.b3;

import android.os.Bundle;

import com.facebook.applinks.AppLinkData;

import org.cocos2dx.lib.Cocos2dxHelper;

public final class DeferredAppLinkHandler implements AppLinkData.CompletionHandler
{
	@Override
	public void onDeferredAppLinkDataFetched(AppLinkData invite)
	{
		// With no deferred link, or a link without a target URL, native code receives the literal
		// text "null", not a Java null.
		String targetUrl = "null";
		if (invite != null)
		{
			Bundle linkData = invite.getArgumentBundle();
			// Passing targetUrl as the default keeps "null" when the bundle has no target_url.
			targetUrl = linkData.getString("target_url", targetUrl);
			targetUrl = AdSourceUtils._processStringForJson(targetUrl);
		}

		// Posted to the GL thread so the native callback runs on the engine's thread, not on the
		// fetch callback's thread.
		Cocos2dxHelper.runOnGLThread(new FacebookApiResultTask(this, targetUrl));
	}
}
