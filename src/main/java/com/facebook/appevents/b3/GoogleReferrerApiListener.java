/*
 * Handles the Play install referrer connection: on an OK setup code it reads the referrer, strips
 * quotes and posts it to the GL thread for native code, then ends the connection.
 */
package com.facebook.appevents.b3;

import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import org.cocos2dx.lib.Cocos2dxHelper;

import app.util.log.Logger;

public final class GoogleReferrerApiListener implements InstallReferrerStateListener 
{
	public final InstallReferrerClient client;

	public GoogleReferrerApiListener(InstallReferrerClient pClient) 
	{
		this.client = pClient;
	}

	@Override
	public void onInstallReferrerServiceDisconnected()
	{

	}

	@Override
	public void onInstallReferrerSetupFinished(int responseCode)
	{
		ReferrerDetails response = null;

		if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK)
		{
			Logger.log("adsource", "Google Referrer API got sth");
			try 
			{
				response = client.getInstallReferrer();
			} 
			catch (RemoteException e)
			{
				e.printStackTrace();
			}

			// A RemoteException leaves response null, so nothing reaches native code for that
			// attempt.
			if (response != null)
			{
				String referrer = response.getInstallReferrer();
				referrer = AdSourceUtils._processStringForJson(referrer);
				Cocos2dxHelper.runOnGLThread(new GoogleReferrerApiResultTask(this, referrer));
			}
		}

		// Non-OK codes also reach this line, so a failed setup is closed without a retry.
		client.endConnection();
	}
}
