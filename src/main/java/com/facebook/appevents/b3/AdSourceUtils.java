/*
 * Static bridge between Android attribution sources and Cocos2d-x native code: it fetches the
 * deferred Facebook app link, the Play install referrer (by API and by broadcast) and the Google
 * advertising ID, and hands each result to a native method by posting a Runnable to the GL thread.
 * All state is static and shared, and init must run first because every preferences access and
 * client builder uses _activity. _isCocosEngineReady gates delivery: before it is set, a broadcast
 * referrer is stored and ID or server completions are dropped.
 */
package com.facebook.appevents.b3;

import android.app.Activity;
import android.content.SharedPreferences;

import com.android.installreferrer.api.InstallReferrerClient;
import com.facebook.applinks.AppLinkData;

import org.cocos2dx.lib.Cocos2dxHelper;

import java.util.Map;

public class AdSourceUtils
{
	public static final String PREFS_NAME = "Cocos2dxPrefsFile";
	static public Activity _activity;
	static public boolean _isCocosEngineReady = false;

	static public void init(Activity pActivity)
	{
		_activity = pActivity;
		// Preferences are read here, so _activity has to be assigned on the line before.
		_requestGoogleIDFA();
	}

	/*
	#########################################################
	
			* * * 		Facebook App Link 				* * *
	
	#########################################################
	*/

	static public boolean _isFacebookApiCalled_cocos = false;
	static public boolean _isFacebookApiCalled_java = false;

	// Java层调用
	public static void callFacebookApi_java()
	{
		if (!_isFacebookApiCalled_java)
		{
			_isFacebookApiCalled_java = true;
		}
		
		// The fetch starts only once both the Java and JS sides have called in, in either order.
		if (_isFacebookApiCalled_cocos)
		{
			_callFacebookApi();
		}
	}

	// JS层调用
	public static void callFacebookApi_cocos()
	{
		if (!_isFacebookApiCalled_cocos)
		{
			_isFacebookApiCalled_cocos = true;
		}
		
		if (_isFacebookApiCalled_java)
		{
			_callFacebookApi();
		}
	}

	public static void _callFacebookApi()
	{
		// Clearing both flags re-arms the handshake, so another pair of calls fetches again;
		// setting the ready flag lets later ID and server callbacks reach native code.
		_isCocosEngineReady = true;
		_isFacebookApiCalled_cocos = false;
		_isFacebookApiCalled_java = false;
		AppLinkData.fetchDeferredAppLinkData(_activity, new DeferredAppLinkHandler());
	}

	static public native void receiveFacebookApi(String engineUrl);

	static public void requestServerDate() {}

	/*
	#########################################################
	
			* * * 		Google Referrer Api	 	* * *
	
	#########################################################
	*/

	static public void callGoogleReferrerApi()
	{
		_isCocosEngineReady = true;
		InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(_activity).build();
		// The listener keeps the client so it can read the result and end the connection once
		// setup finishes.
		referrerClient.startConnection(new GoogleReferrerApiListener(referrerClient));
	}

	static public native void receiveGoogleReferrerApi(String referrer);

	/*
	#########################################################
	
			* * * 		Google Referrer Broadcast 	* * *
	
	#########################################################
	*/

	static public String _googleInstallReferrer;

	static public void onGoogleReferrerBroadcastGot(String referrerUrl)
	{
		referrerUrl = _processStringForJson(referrerUrl);
		String log = "Broadcast获得回调" + referrerUrl;
		
		// Before the engine is ready only the latest referrer is kept; a second broadcast
		// overwrites the first.
		if (_isCocosEngineReady)
		{
			Cocos2dxHelper.runOnGLThread(new GoogleReferrerBroadcastTask(referrerUrl));
		}
		else
		{
			_googleInstallReferrer = referrerUrl;
		}
	}

	// 必须调用，否则不执行回调
	static public void requestGoogleReferrerBroadcast()
	{
		_isCocosEngineReady = true;
		if (_googleInstallReferrer != null)
		{
			Cocos2dxHelper.runOnGLThread(new StoredReferrerBroadcastTask(_googleInstallReferrer));
			// Clearing the field means a second call delivers nothing unless a new broadcast was
			// stored in between.
			_googleInstallReferrer = null;
		}
	}

	static public native void receiveGoogleReferrerBroadcast(String referrer);

	static public void _requestGoogleIDFA()
	{
		_googleIDFA = getStringForKey(SP_KEY_IDFA, null);

		// With a cached ID no thread starts, so onGoogleIDFARequestFinished is not reached from
		// this path.
		if (_googleIDFA == null)
		{
			new Thread(new GoogleIdfaRequestTask()).start();
		}
	}

	static public void onGoogleIDFARequestFinished()
	{
		// Called from the worker thread; a result that arrives before any ready-flag setter has
		// run is dropped, not queued.
		if (!_isCocosEngineReady) return;

		Cocos2dxHelper.runOnGLThread(new IdfaRequestFinishedTask());
	}

	static public void onServerDataRequestFinished(long serverDate)
	{
		if (!_isCocosEngineReady) return;

		// serverDate is not passed on; the task only triggers the native log send.
		Cocos2dxHelper.runOnGLThread(new ServerDataFinishedTask());
	}

	/*
	#########################################################
	
			* * * 		IDFA 	* * *
	
	#########################################################
	*/

	static public String _googleIDFA;

	static public void sendUserRetain() {}

	/**
	 * Replaces each non-overlapping match left to right and requires a non-empty from, since with
	 * length zero lastcurrent never advances; e.g. replace("aaa","aa","b") matches at 0, jumps to
	 * 2, finds nothing more, appends "a" and gives "ba".
	 */
	static public String replace(String source, String from, String to) 
	{
		StringBuffer bf = new StringBuffer();
		int index = -1;
		int srcLen = source.length();
		int fromLen = from.length();
		int lastcurrent = 0;
		
		while ((index = source.indexOf(from, lastcurrent)) >= 0) 
		{
			bf.append(source.substring(lastcurrent, index));
			bf.append(to);
			lastcurrent = index + fromLen;
		}
		
		if (lastcurrent < srcLen) 
		{
			bf.append(source.substring(lastcurrent));
		}
		
		return bf.toString();
	}

	static public String _processStringForJson(String s)
	{
		// Quotes are stripped so the text can sit inside a JSON string; the patterns are literal
		// characters, e.g. it's "x" becomes its x.
		s = s.replaceAll("'","");
		s = s.replaceAll("'","");
		s = s.replaceAll("\"","");
		return s;
	}

	// SharedPreference
	static final public String SP_KEY_LOG = "adsource_logs3";
	static final public String SP_KEY_isLogSynched = "asd213_d1";
	static final public String SP_KEY_IDFA = "adsource_idfa";
	static final public String SP_KEY_IDFA_REAL = "adsource_idfa_real";

	static public void setStringForKey(String key, String stringIn)
	{
		SharedPreferences prefs = _activity.getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, stringIn);
		// apply writes to disk in the background, but the new value is readable through
		// getStringForKey right away.
		editor.apply();
	}

	static public String getStringForKey(String key, String defaultValue)
	{
		final SharedPreferences prefs = _activity.getSharedPreferences(PREFS_NAME, 0);
		try
		{
			return prefs.getString(key, defaultValue);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			final Map<String, ?> entries = prefs.getAll();
			final Object value = entries.get(key);
			return value.toString();
		}
	}

	public native static void nativeCallS2S();
	public native static void nativeSendLog();
}
