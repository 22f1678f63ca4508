/*
 * Connects a Cocos2d-x game's script and native layer to Android services through static calls:
 * preference storage, device and locale details, a device id kept in a file on external storage,
 * update and store prompts, and analytics for two event backends. Most methods need init to have
 * stored the activity first, and the preference helpers also read Logger.context. Messages toward
 * the native side go through SendMessage2Cpp, which drops them until setGameLaunchFinished has
 * been called and then runs them on the GL thread. Most event methods check their backend's
 * initialized or enabled flag first and do nothing when it is off.
 */
package a.a.a;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import androidx.core.app.ActivityCompat;

import app.facebook.FacebookAdsManager;
import app.analytics.FirebaseEvents;
import app.channel.ChannelInfo;
import app.referrer.ChannelResolver;
import app.sdk.SdkManager;
import app.sdk.UuidUtils;
import d.f.c.AESCrypt;
import app.util.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Currency;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state is held in static fields, so every caller in the process shares one activity
 * reference, one launch flag, one update guard and one encryptor.
 */
public class platform {
	/**
	 * Set only by init. Methods that use the activity dereference it without a null check,
	 * including getPackageName, showUpdateGameDialog, getLocalSharedDeviceId and the store,
	 * network, resolution and orientation helpers, so init must run first.
	 */
	public static Activity mActivity;

    /**
     * Stays false until setGameLaunchFinished runs. While it is false, SendMessage2Cpp discards
     * messages instead of queuing them.
     */
    public static boolean mIsGameLaunchFinished = false;    
    /**
     * One-shot guard for forceUpdateGame. Nothing in this class resets it, so the report is
     * attempted at most once per process.
     */
    public static boolean isForceUpdateGame = false;
    /**
     * Preference key read by getLocalSharedDeviceId. A nonzero int stored under it makes that
     * method skip the storage permission request and use a random id instead.
     */
    public static final String SP_KEY_UserPermission_WriteExternalStorage = "diu_did_up_293";
	
	
	/**
	 * Implemented in the native library. Calling any of these before that library is loaded fails
	 * with UnsatisfiedLinkError.
	 */
	public static native boolean nativeIsBulldogHasDeviceId();
	public static void setCanShowAdXall() {
	}
    public static native boolean nativeIsHasBulldogInterstitialAd(String channel);
    /**
     * requestDeviceId calls this with the device id when one is already cached or stored.
     */
    public static native boolean nativeBulldogRequesInterstitialAdMapCallback(String param);
    public static native void nativeBulldogInterstitialAdCallback(String param);
    // ----- native call lua/cpp ------
    public static native void nativeSendMessage2Cpp(String channel, String param);

	/**
	 * Must be called with the running activity before any method that reads mActivity. A later
	 * call replaces the reference.
	 */
	public static void init(Activity activity)
	{
		mActivity = activity;
	}	

	public static void setLogMode(boolean isDebug) {
		SdkManager.setDebugMode(isDebug);
	}


	public static void setMultipleTouchEnabled(boolean enable) {
		Cocos2dxHelper.setMultipleTouchEnabled(enable);
	}
	
	public static String getPackageName() {
		return mActivity.getPackageName();
	}

	/**
	 * Uses commit, which writes synchronously, so the value is on disk in the file getBoolForKey
	 * reads before this returns.
	 */
	public static void setBoolForKey(String key, boolean def) {
		SharedPreferences.Editor editor = Logger.context.getSharedPreferences("Cocos2dxPrefsFiles", Context.MODE_PRIVATE).edit();
		editor.putBoolean(key, def);
		editor.commit();
	}

	/**
	 * A missing key reads as false.
	 */
	public static boolean getBoolForKey(String key) {
		return Logger.context.getSharedPreferences("Cocos2dxPrefsFiles", Context.MODE_PRIVATE).getBoolean(key, false);
	}

	/**
	 * Logs each key and value before the synchronous commit.
	 */
	public static void setIntForKey(String key, int def) {
		Logger.log("setIntForKey_bug", "key:" + key + ",value:" + def);
		SharedPreferences.Editor editor = Logger.context.getSharedPreferences("Cocos2dxPrefsFiles", Context.MODE_PRIVATE).edit();
		editor.putInt(key, def);
		editor.commit();
	}

	/**
	 * A missing key reads as 0. The overload below lets the caller choose the default.
	 */
	public static int getIntForKey(String key) {
		return getIntForKey(key, 0);
	}

	public static int getIntForKey(String key, int def) {
		return Logger.context.getSharedPreferences("Cocos2dxPrefsFiles", Context.MODE_PRIVATE).getInt(key, def);
	}

	/**
	 * Strings are stored through Logger rather than written to the preference file here, and
	 * getStringForKey reads them back the same way.
	 */
	public static void setStringForKey(String key, String def) {
		Logger.setPref(key, def);
	}

	public static String getStringForKey(String key) {
		return Logger.getPref(key);
	}

	public static void setLongForKey(String key, long def) {
		Logger.setLong(key, def);
	}
	
	/**
	 * The int overload widens the value to long, so both setLongForKey forms store a long.
	 */
	public static void setLongForKey(String key, int def) {
		Logger.setLong(key, def);
	}
	
	/**
	 * Reads through Logger rather than the preference file directly.
	 */
	public static long getLongForKey(String key) {
		return Logger.getLong(key, 0L);
	}

	/**
	 * The int default is widened for the lookup, and the stored long is cast back to int.
	 */
	public static int getLongForKey(String key, int def) {
		return (int) Logger.context.getSharedPreferences("Cocos2dxPrefsFiles", Context.MODE_PRIVATE).getLong(key, def);
	}

	/**
	 * Dialog work must run on the UI thread because views may only be touched there. This call
	 * returns before the dialog is shown.
	 */
	public static void showUpdateGameDialog(final String updateUrl) {
		mActivity.runOnUiThread(new UpdateDialogTask(updateUrl));
	}


	/**
	 * May be called from any thread, because the task is posted to the GL thread where native code
	 * runs. A message sent before setGameLaunchFinished is dropped without error and is never
	 * delivered later.
	 */
	public static void SendMessage2Cpp(final String event, final String json) {
		if (mIsGameLaunchFinished) {
			Cocos2dxHelper.runOnGLThread(new MessageTask(event, json));
		}
	}
    /**
     * Callers never see a failure, because any exception is swallowed.
     */
    public static void forceUpdateGame(String versionName) {
        try {
			if (isForceUpdateGame) {
				return;
			}
			// The flag is set before the report is sent, so a later call returns early even if
			// this report throws.
			isForceUpdateGame = true;
            UuidUtils.report("1", versionName, "1");
        } catch (Exception e) {            
        }
    }
    
    public static String getSubChannel() {
		return ChannelInfo.getSubChannel();
	}

    /**
     * Builds an agent string from a fixed prefix, the OS release, the default locale, the model
     * and the manufacturer. With release 10, locale en_US, model M1 and manufacturer Mk, it ends
     * in "(Android 10 ; en-US M1 ; Mk;)".
     */
    public static String getGoogleS2SAgent() {
        String deviceLang = Locale.getDefault().getLanguage()+"-"+Locale.getDefault().getCountry();
        return "AdMob/7.10.1 (Android " +
                android.os.Build.VERSION.RELEASE +
                " ; " +
                deviceLang +
                " " +
                android.os.Build.MODEL +
                " ; " +
                Build.MANUFACTURER +
                ";)" ;
    }

    public static void setLoadingFinished() {
    	SdkManager.release();
	}

	public static String getRandomUUID() {
		return UuidUtils.randomUuid();
	}

    /**
     * The "HH" pattern formats the 24-hour hour in the device's default time zone, so the result
     * runs from 0 to 23. At 14:05 local time, the text "14" parses to 14.
     */
    public static int getLocalTimeZoneHour() {
        Date d = new Date();
        SimpleDateFormat dateformat1 = new SimpleDateFormat("HH");
        String hour2 = dateformat1.format(d);
        int h = Integer.parseInt(hour2);
        return h;
    }

	/**
	 * The country comes from ChannelInfo, not from the device locale. Compare getDeviceCountryCode
	 * below.
	 */
	public static String getCountryCode() {
		return ChannelInfo.getCountry2();
	}
	public static String getUserChannel(){
		return  ChannelInfo.getChannel();
	}

	public static String getUserSubChannel(){
		return  ChannelInfo.getSubChannel();
	}


	/**
	 * Created lazily by the first getStringForAES call and reused after that.
	 */
	public static AESCrypt mAes;
	/**
	 * Holds the same file name that the preference helpers above pass as a literal.
	 */
	public static String settingName = "Cocos2dxPrefsFiles";
	
	/**
	 * Encrypts the UTF-8 bytes of str. If building the encryptor or encrypting throws, the
	 * exception is swallowed and the input is returned as given. A null str makes getBytes throw,
	 * which is caught, so null is returned.
	 */
	public static String getStringForAES(String str) {
		   try {
			   if (mAes == null) {
				   mAes = new AESCrypt();
			   }
			   byte[] data = str.getBytes("UTF8");
			   str = mAes.encrypt(data);
		    } catch (Exception e) {
		    }
			return str;
	}

	/**
	 * Reads the default Locale's country, which can differ from the ChannelInfo value that
	 * getCountryCode returns.
	 */
	public static String getDeviceCountryCode() {
		return Locale.getDefault().getCountry();
    }

    public static String getDeviceLanguage() {
		return Locale.getDefault().getLanguage();
    }
	/**
	 * Returns an id kept in a file at the external storage root, so it lasts as long as that file
	 * does. Every path except the permission request saves the returned id under a preference key
	 * via _getLocalSharedDeviceIdSaveID.
	 */
	public static String getLocalSharedDeviceId() {
		String mounted = Environment.getExternalStorageState();
		// When storage is not mounted, each call makes a new random id, so repeated calls in that
		// state return different ids.
		if(!mounted.equals(Environment.MEDIA_MOUNTED)){
			String tmp = getRandomUUID();
			_getLocalSharedDeviceIdSaveID(tmp);
			return tmp;
		}


		// Runtime permission checks exist only from API 23 on. On older versions the permission is
		// granted at install time, so the code goes straight to the file.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int result = mActivity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
			boolean isAuthorized = (result == PackageManager.PERMISSION_GRANTED);
			if (!isAuthorized) {
				int userIsGaveUpperToOpenIt = getIntForKey(SP_KEY_UserPermission_WriteExternalStorage, 0);
				// A zero flag means the permission is requested with request code 1 and an empty
				// string is returned without saving anything. The caller gets no id this time and
				// must call again after the user has answered.
				if (userIsGaveUpperToOpenIt == 0) {
					ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
					return "";
				} else {
					// Once the flag is nonzero, each call without the permission makes a fresh
					// random id, so the id is not stable across calls.
					String tmp = getRandomUUID();
					_getLocalSharedDeviceIdSaveID(tmp);
					return tmp;
				}
			}
		}



		String fileName = "game_share_info_id.txt";
		String externalStorageDirectory = Environment.getExternalStorageDirectory().getAbsolutePath();

		// With a storage root of /storage/emulated/0, the path becomes
		// /storage/emulated/0/game_share_info_id.txt.
		externalStorageDirectory = externalStorageDirectory + File.separator + fileName;
		File file = new File(externalStorageDirectory);
		if (!file.exists()) {
			String randomUuid = getRandomUUID();
			FileOutputStream fisOut = null;
			try {
				// createNewFile returns false if the file appeared after the exists check. In that
				// case the new id is saved and returned without being written to the file.
				if (file.createNewFile()) {
					fisOut = new FileOutputStream(externalStorageDirectory);
					// 存入字符
					fisOut.write(randomUuid.getBytes());
				} else {
					return _getLocalSharedDeviceIdSaveID(randomUuid);
				}
			} catch (IOException e) {
				// After a write failure, execution still reaches the final return, so the id is
				// saved and returned even though the file may be left empty. The read branch later
				// handles that case by deleting the file and retrying.
				e.printStackTrace();
			} finally {
				// Closing in finally releases the stream whether or not the write threw.
				try {
					if (fisOut != null)
						fisOut.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return _getLocalSharedDeviceIdSaveID(randomUuid);
		} else {
			StringBuilder strBd = new StringBuilder("");

			FileInputStream fisImpl = null;
			try {
				fisImpl = new FileInputStream(externalStorageDirectory);
				int len;
				// The loop reads 1024-byte chunks until read returns a value not above zero, and
				// decodes each chunk with the platform default charset.
				byte[] b = new byte[1024];
				// 遍历读取文件流
				while ((len = fisImpl.read(b)) > 0) {
					strBd.append(new String(b, 0, len));
				}
			} catch (IOException e) {
				e.printStackTrace();
				// A read failure gives a fresh random id, which is saved to preferences. The file
				// is left as it is.
				String randomUuid = getRandomUUID();
				_getLocalSharedDeviceIdSaveID(randomUuid);
				return randomUuid;
			} finally {
				try {
					if (fisImpl != null)
						fisImpl.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// The content is used as read, with no trimming or format check. If it is empty but
			// the file cannot be deleted, the empty string itself is saved and returned.
			String existingUuid = strBd.toString();
			// An empty file, as a failed write leaves it, is removed, and a new id is written in
			// its place.
			if (existingUuid.equals("") && file.delete()) return getLocalSharedDeviceId();
			return _getLocalSharedDeviceIdSaveID(existingUuid);
		}
	}
	/**
	 * Stores the id under a fixed preference key through setStringForKey and returns it unchanged,
	 * so each branch above can save and return in one expression.
	 */
	public static String _getLocalSharedDeviceIdSaveID(String id) {
		setStringForKey("diu_did_21038", id);
		return id;
	}

	public static String getDeviceName() {
		return android.os.Build.MODEL;
    }

    public static int getAndroidAPIVersion() {
		return android.os.Build.VERSION.SDK_INT;
    }

    public static String getAndroidVersion() {
		return android.os.Build.VERSION.RELEASE;
    }




    public static void requestDeviceId() {
        // When the in-memory ChannelInfo id is empty, it is filled from the stored
        // "return_googleId" preference.
        if (ChannelInfo.googleId == "") {
            ChannelInfo.googleId = Logger.getPref("return_googleId");
        }
        Logger.log("testGoogle", "getGoogleId:" + ChannelInfo.googleId);
        String googleId = ChannelInfo.googleId;
        // With an id, the answer goes synchronously to the native callback. Without one, a
        // DeviceIdTask starts on a new thread and this method returns at once, so every call that
        // finds no id starts another thread.
        if (googleId.equals("")) {
            new Thread(new DeviceIdTask()).start();
        } else {
            nativeBulldogRequesInterstitialAdMapCallback(googleId);
        }
    }

	public static void setBannerShow (boolean show) {
	}

    /**
     * Logs a purchase whose amount is worth, in KRW. BigDecimal.valueOf widens the float to double
     * first, so 0.1f is logged as 0.10000000149011612. Any exception, including one from the
     * logger, is swallowed.
     */
    public static void EventUserAdWorthChanged(float worth) {
        if (FacebookAdsManager.initialized) {
            try {                
                if (null != FacebookAdsManager.appEventsLogger) {                   
                    Bundle parameters = new Bundle();
                    parameters.putString("fb_content", "[{\"id\": \"9527\", \"quantity\": 1}]");
                    parameters.putInt("fb_num_items", 1);
                    parameters.putString("fb_content_type", "product");
                    parameters.putString("fb_content_id", "001");
                    parameters.putString("fb_currency", "KRW");                
                
                    FacebookAdsManager.appEventsLogger.logPurchase(BigDecimal.valueOf(worth), java.util.Currency.getInstance("KRW"), parameters);
                }            
            } catch (Exception e) {
            } 
        }
           
    }

	/**
	 * Has no try block, so an exception from the logger reaches the caller. Logs StartTrial with a
	 * value of 0.1 and a fixed order id.
	 */
	public static void EventUserAdWorthGet0005() {        
        if (FacebookAdsManager.initialized) {
            if (null != FacebookAdsManager.appEventsLogger) {
                Bundle parameters = new Bundle();                
                parameters.putString("fb_order_id", "Facebook001");                
                parameters.putString("fb_currency", "USD");
                FacebookAdsManager.appEventsLogger.logEvent("StartTrial", 0.1, parameters);                              
            }
        }
	}

    /**
     * Also has no try block. Logs the wishlist event with a value of 0.1 and fixed content fields
     * in USD.
     */
    public static void EventUserDay1Login() {        
        if (FacebookAdsManager.initialized) {
            if (null != FacebookAdsManager.appEventsLogger) {
                Bundle parameters = new Bundle();
                parameters.putString("fb_content_type", "product");
                parameters.putString("fb_content_id", "001");
                parameters.putString("fb_content", "[{\"id\": \"9527\", \"quantity\": 1}]");
                parameters.putString("fb_currency", "USD");
                FacebookAdsManager.appEventsLogger.logEvent("fb_mobile_add_to_wishlist", 0.1, parameters);                
            }
        }
	}

    /**
     * Logs a value of 1, with a maximum rating of 5 passed as a parameter. Exceptions are
     * swallowed.
     */
    public static void EventUserDay0Mins20() {        
        if (FacebookAdsManager.initialized) {
            try {                
                if (null != FacebookAdsManager.appEventsLogger) {                   
                    Bundle parameters = new Bundle();                
                    parameters.putString("fb_content_type", "product");
                    parameters.putString("fb_content_id", "001");
                    parameters.putString("fb_content", "[{\"id\": \"9527\", \"quantity\": 1}]");
                    parameters.putInt("fb_max_rating_value", 5);
                    FacebookAdsManager.appEventsLogger.logEvent("fb_mobile_rate", 1, parameters);                 
                }            
            } catch (Exception e) {

            } 
        }
	}

    /**
     * Uses the logEvent form without a value, so only the level parameter is sent.
     */
    public static void EventUserDay0Mins40() {        
		if (FacebookAdsManager.initialized) {
            try {                
                if (null != FacebookAdsManager.appEventsLogger) {                   
                    Bundle parameters = new Bundle();                
                    parameters.putString("fb_level", "001");
                    FacebookAdsManager.appEventsLogger.logEvent("fb_mobile_level_achieved", parameters);                       
                }            
            } catch (Exception e) {

            } 
        }
	}

    /**
     * Also logged without a value. Exceptions are swallowed.
     */
    public static void EventUserDay0Mins60() {        
		if (FacebookAdsManager.initialized) {
            try {                
                if (null != FacebookAdsManager.appEventsLogger) {                   
                    Bundle parameters = new Bundle();                
                    parameters.putString("fb_registration_method", "Facebook");
                    FacebookAdsManager.appEventsLogger.logEvent("fb_mobile_complete_registration", parameters);                    
                }            
            } catch (Exception e) {

            } 
        }
	}    

    /**
     * Logs add-to-cart with a value of 0.1 in USD.
     */
    public static void EventUserDay1Mins120() {        
		if (FacebookAdsManager.initialized) {
            try {                
                if (null != FacebookAdsManager.appEventsLogger) {                   
                    Bundle parameters = new Bundle();
                    parameters.putString("fb_content_type", "product");
                    parameters.putString("fb_content_id", "001");
                    parameters.putString("fb_content", "[{\"id\": \"9527\", \"quantity\": 1}]");
                    parameters.putString("fb_currency", "USD");                    
                    FacebookAdsManager.appEventsLogger.logEvent("fb_mobile_add_to_cart", 0.1, parameters);                                        
                }            
            } catch (Exception e) {

            } 
        }
	}

    /**
     * Each call logs one Subscribe event with a value of 0.1. How often it runs is decided by the
     * caller.
     */
    public static void EventUserEvery10Mins() {        
		if (FacebookAdsManager.initialized) {
            try {                
                if (null != FacebookAdsManager.appEventsLogger) {                   
                    Bundle parameters = new Bundle();
                    parameters.putString("fb_order_id", "EventEvery10m");
                    parameters.putString("fb_currency", "USD"); 
                    FacebookAdsManager.appEventsLogger.logEvent("Subscribe", 0.1, parameters);
                }            
            } catch (Exception e) {

            } 
        }
	}

    /**
     * Unknown indexes fall through the switch and log nothing. The worth argument is used only by
     * case 8.
     */
    public static void EventUserAdWorthEventAllIn1(int eventIndex, float worth) {
        // Both flags are checked before the switch, and there is no try block, so exceptions from
        // the logger reach the caller.
        if (FacebookAdsManager.initialized) {                
            if (null != FacebookAdsManager.appEventsLogger) {              
                
                switch (eventIndex) {
                    // Cases 1 to 3 log the same names and parameters as EventUserDay0Mins20,
                    // EventUserDay0Mins40 and EventUserDay0Mins60.
                    case 1: {
                        	Bundle parameters = new Bundle();
	                        parameters.putString("fb_content_type", "product");
	                        parameters.putString("fb_content_id", "001");
	                        parameters.putString("fb_content", "[{\"id\": \"9527\", \"quantity\": 1}]");
	                        parameters.putInt("fb_max_rating_value", 5);
	                        FacebookAdsManager.appEventsLogger.logEvent("fb_mobile_rate", 1, parameters);                 
                    }
                        break;
                    
                    case 2: {
                            Bundle parameters = new Bundle();                
                    		parameters.putString("fb_level", "001");

                        	FacebookAdsManager.appEventsLogger.logEvent("fb_mobile_level_achieved", parameters);                       
                    }
                    
                        break;
                    
                    case 3: {
                            Bundle parameters = new Bundle();
                    		parameters.putString("fb_registration_method", "Facebook");
                    	
	                       	FacebookAdsManager.appEventsLogger.logEvent("fb_mobile_complete_registration", parameters);    
                    }
                        break;
                    
                    // Cases 4 to 7 repeat the events of EventUserDay1Mins120, EventUserDay1Login,
                    // EventUserEvery10Mins and EventUserAdWorthGet0005, but with a value of 1
                    // instead of 0.1.
                    case 4: {
                            Bundle parameters = new Bundle();
                        	parameters.putString("fb_content_type", "product");
                        	parameters.putString("fb_content_id", "001");
                        	parameters.putString("fb_content", "[{\"id\": \"9527\", \"quantity\": 1}]");
	                        parameters.putString("fb_currency", "USD");                    
                        	FacebookAdsManager.appEventsLogger.logEvent("fb_mobile_add_to_cart", 1, parameters);                                                                
                    }
                        break;
                    
                    case 5: {
                            Bundle parameters = new Bundle();
                        	parameters.putString("fb_content_type", "product");
                        	parameters.putString("fb_content_id", "001");
                        	parameters.putString("fb_content", "[{\"id\": \"9527\", \"quantity\": 1}]");
                        	parameters.putString("fb_currency", "USD");                    
	                        FacebookAdsManager.appEventsLogger.logEvent("fb_mobile_add_to_wishlist", 1, parameters);
                    }
                        break;
                    
                    case 6: {
	                        Bundle parameters = new Bundle();
                    		parameters.putString("fb_order_id", "EventEvery10m");
	                    	parameters.putString("fb_currency", "USD"); 
                        
	                        FacebookAdsManager.appEventsLogger.logEvent("Subscribe", 1, parameters);
                    }
                        break;
                    
                    case 7: {
                            Bundle parameters = new Bundle();
	                        parameters.putString("fb_order_id", "Facebook001");                
                        	parameters.putString("fb_currency", "USD"); 
                        
                        	FacebookAdsManager.appEventsLogger.logEvent("StartTrial", 1, parameters);
                    }
                        break;
                    
                    // Logs the same purchase as EventUserAdWorthChanged, but in USD instead of
                    // KRW.
                    case 8: {
                            Bundle parameters = new Bundle();                
                        	parameters.putString("fb_content", "[{\"id\": \"9527\", \"quantity\": 1}]");
	                        parameters.putInt("fb_num_items", 1);
	                        parameters.putString("fb_content_type", "product");
                        	parameters.putString("fb_content_id", "001");
                        	parameters.putString("fb_currency", "USD");                
                        
                        	FacebookAdsManager.appEventsLogger.logPurchase(BigDecimal.valueOf(worth), java.util.Currency.getInstance("USD"), parameters);
                    }
                        break;
                    
                    // Cases 9 to 15 have no single-event counterpart among the methods above.
                    case 9: {
                            Bundle parameters = new Bundle();
	                        parameters.putString("fb_content_type", "product");
                        	parameters.putString("fb_content_id", "001");
                        	parameters.putString("fb_content", "[{\"id\": \"9527\", \"quantity\": 1}]");
	                        parameters.putInt("fb_num_items", 1);
                        	parameters.putInt("fb_payment_info_available", 1);
	                        parameters.putString("fb_currency", "USD");
                        
                        	FacebookAdsManager.appEventsLogger.logEvent("fb_mobile_initiated_checkout", 1, parameters);
                    }
                        break;
                    
                    case 10: {
                             Bundle parameters = new Bundle();                            
	                        parameters.putString("fb_content_type", "product");
	                        parameters.putString("fb_search_string", "facebook001");
	                        parameters.putInt("fb_success", 1);
                        
                        	FacebookAdsManager.appEventsLogger.logEvent("fb_mobile_search", parameters);
                    }
                        break;
                    
                    case 11: {
                             Bundle parameters = new Bundle();
                        	parameters.putInt("fb_success", 1);
                        	parameters.putString("fb_content_id", "123456789");
                        	parameters.putString("fb_content", "[{\"id\": \"9527\", \"quantity\": 1}]");
                        
                        	FacebookAdsManager.appEventsLogger.logEvent("fb_mobile_tutorial_completion", parameters);
                    }
                        break;
                    
                    case 12: {
                             Bundle parameters = new Bundle();
                        	 parameters.putInt("fb_success", 1);
                        
                        	 FacebookAdsManager.appEventsLogger.logEvent("fb_mobile_add_payment_info", parameters);
                    }
                        break;
                    
                    case 13: {
                             Bundle parameters = new Bundle();
                        	parameters.putString("fb_content_type", "product");
                        	parameters.putString("fb_content_id", "123456789");
                        	parameters.putString("fb_content", "[{\"id\": \"9527\", \"quantity\": 1}]");
                        
                        	FacebookAdsManager.appEventsLogger.logEvent("fb_mobile_spent_credits", 1, parameters);
                    }
                        break;
                    
                    case 14: {
                             Bundle parameters = new Bundle();
	                        parameters.putString("fb_content_type", "product");
                        	parameters.putString("fb_content_id", "123456789");
                        	parameters.putString("fb_content", "[{\"id\": \"9527\", \"quantity\": 1}]");
                        	parameters.putString("fb_currency", "USD");                    
                        
                        	FacebookAdsManager.appEventsLogger.logEvent("fb_mobile_content_view", 1, parameters);
                    }
                        break;
                    
                    case 15: {
                             Bundle parameters = new Bundle();
	                        parameters.putString("fb_description", "login5days and play");                            
                        
                        	FacebookAdsManager.appEventsLogger.logEvent("fb_mobile_achievement_unlocked", parameters);
                    }
                        break;
                }
            }           
        }           
    } 

	public static void sendEventUserAdWorthTest11111() {
		if (FacebookAdsManager.initialized) {
            if (null != FacebookAdsManager.appEventsLogger) {
                // Each call logs CustomizeProduct five times, with no parameters.
                for(int i= 0; i< 5; i++){
                   FacebookAdsManager.appEventsLogger.logEvent("CustomizeProduct");

                }
            }
        }
	}

	public static void sendEventUserAdWorthTest22222() {
	    if (FacebookAdsManager.initialized) {
            if (null != FacebookAdsManager.appEventsLogger) {
                Bundle parameters = new Bundle();
                parameters.putString("ad_type", "interstitial");
                FacebookAdsManager.appEventsLogger.logEvent("AdImpression", parameters);
            }
        }
	}

	public static void sendEventUserAdWorthTest33333() {
		if (FacebookAdsManager.initialized) {
            if (null != FacebookAdsManager.appEventsLogger) {
                Bundle parameters = new Bundle();
                parameters.putString("ad_type", "interstitial");
                FacebookAdsManager.appEventsLogger.logEvent("AdClick", parameters);
            }
        }
	}

	public static void sendEventUserAdWorthTest44444() {
		if (FacebookAdsManager.initialized) {
            if (null != FacebookAdsManager.appEventsLogger) {
                FacebookAdsManager.appEventsLogger.logEvent("Contact");
            }
        }
	}

	public static void sendEventUserAdWorthTest55555() {
		if (FacebookAdsManager.initialized) {
            if (null != FacebookAdsManager.appEventsLogger) {
                FacebookAdsManager.appEventsLogger.logEvent("Donate");
            }
        }
	}
	
	/**
	 * Passes straight to FacebookAdsManager.logEvent without checking the initialized flag, so any
	 * check is left to that method.
	 */
	public static void EventUserAdWorthLogCustomerEvent(String event, String param) {
        FacebookAdsManager.logEvent(event, param);
    }

    /**
     * Maps the index to an event name, and any index not listed, such as 13, is logged as
     * ANA_kUnknown. Nothing is logged unless analytics is enabled and the JSON has a user_id key.
     */
    public static void SendGoogleAnalyticsEventLog(int eventIndex, String json) {
        if (FirebaseEvents.analyticsEnabled) {
            try {
                String eventName;
                switch (eventIndex) {
                    case 1: eventName = "ANA_kRegistUser"; break;
                    case 2: eventName = "ANA_kUpdateCountry"; break;
                    case 3: eventName = "ANA_kLevelStart"; break;
                    case 4: eventName = "ANA_kLevelEnd"; break;
                    case 5: eventName = "ANA_kAdShow"; break;
                    case 6: eventName = "ANA_kAdClick"; break;
                    case 7: eventName = "ANA_kAdSourceGot"; break;
                    case 8: eventName = "ANA_kAdShouldShow"; break;
                    case 9: eventName = "ANA_kAppOnResume"; break;
                    case 10: eventName = "ANA_kAppOnPause"; break;
                    case 11: eventName = "ANA_kGotIP"; break;
                    case 12: eventName = "ANA_kUpdateUser"; break;
                    case 21: eventName = "ANA_kInternalAdConfig"; break;
                    case 22: eventName = "ANA_kInternalAdDownload"; break;
                    case 23: eventName = "ANA_kMapIconShow"; break;
                    case 24: eventName = "ANA_kLevelOverIconTableShow"; break;
                    case 25: eventName = "ANA_kInternalAdInterstitialShow"; break;
                    case 31: eventName = "ANA_kCustomEvent"; break;
                    case 32: eventName = "ANA_kAdShouldShowNetOk"; break;
                    case 33: eventName = "ANA_kUnityEventTest"; break;
                    case 39: eventName = "ANA_kGotUserIDFA"; break;
                    case 41: eventName = "ANA_kRedGeneralEvent_Purchase"; break;
                    case 42: eventName = "ANA_kRedGeneralEvent_LV"; break;
                    case 43: eventName = "ANA_kRedGeneralEvent_MV"; break;
                    case 44: eventName = "ANA_kRedGeneralEvent_HV"; break;
                    case 45: eventName = "ANA_kRedGeneralEvent_LP"; break;
                    case 46: eventName = "ANA_kRedGeneralEvent_HP"; break;
                    case 47: eventName = "ANA_kRedGeneralEvent_BaseValue"; break;
                    case 48: eventName = "ANA_kRedGeneralEvent_5Mins"; break;
                    case 49: eventName = "ANA_kRedGeneralEvent_God"; break;
                    case 51: eventName = "ANA_kRedGeneralEvent_AdWorth001"; break;
                    case 52: eventName = "ANA_kRedGeneralEvent_AdWorth01"; break;
                    case 79: eventName = "ANA_kOnBannerShowOrRefresh"; break;
                    case 80: eventName = "ANA_kOnFacebookBannerBid"; break;
                    case 101: eventName = "ANA_kGetReward"; break;
                    case 102: eventName = "ANA_kInitPurchase"; break;
                    case 103: eventName = "ANA_kInAppPurchase"; break;
                    case 104: eventName = "ANA_kConsume"; break;
                    case 105: eventName = "ANA_kPaymentAction"; break;
                    default: eventName = "ANA_kUnknown"; break;
                }
                // Malformed JSON throws JSONException, which is caught below. That is the only
                // exception type caught here.
                JSONObject object = new JSONObject(json);
                // Without user_id the event is dropped silently, whatever the index.
                if (object.has("user_id")) {
                    Bundle parameters = new Bundle();
                    // For index 31 the logged name becomes ANA_kce_ followed by redctm_event_name.
                    // For example, {"user_id":"u1","redctm_event_name":"win"} logs ANA_kce_win
                    // with redctm_event_name "win" and user_id "u1" as parameters.
                    if (eventName.equals("ANA_kCustomEvent")) {
                        Iterator<String> keys = object.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            if (key.equals("redctm_event_name")) {
                                // custom events are logged under their own name
                                String customName = object.getString("redctm_event_name");
                                eventName = "ANA_kce_" + customName;
                                parameters.putString("redctm_event_name", customName);
                            } else if (key.equals("args")) {
                                JSONObject args = object.getJSONObject("args");
                                // Nested args are copied only when they contain redctm_firstver,
                                // and each value is then put as a string. Otherwise args is left
                                // out entirely.
                                if (args.has("redctm_firstver")) {
                                    Iterator<String> argKeys = args.keys();
                                    while (argKeys.hasNext()) {
                                        String argKey = argKeys.next();
                                        parameters.putString(argKey, args.getString(argKey));
                                    }
                                }
                            } else {
                                Object value = object.get(key);
                                // org.json reports whole numbers as Integer or Long, each kept
                                // whole; Doubles are narrowed to float.
                                if (value instanceof Integer) {
                                    parameters.putInt(key, object.getInt(key));
                                } else if (value instanceof Long) {
                                    parameters.putLong(key, object.getLong(key));
                                } else if (value instanceof Double) {
                                    parameters.putFloat(key, (float) object.getDouble(key));
                                } else {
                                    parameters.putString(key, object.getString(key));
                                }
                            }
                        }
                    } else {
                        // Index 41 is renamed to purchase, with its value taken from
                        // red_ad_purchase. For example, {"user_id":"u1","red_ad_purchase":0.02}
                        // logs purchase with value 0.02 and currency USD. If red_ad_purchase is
                        // missing, getDouble throws and nothing is logged.
                        if (eventName.equals("ANA_kRedGeneralEvent_Purchase")) {
                            parameters.putDouble("value", object.getDouble("red_ad_purchase"));
                            parameters.putString("currency", "USD");
                            eventName = "purchase";
                        } else if (eventName.equals("ANA_kRedGeneralEvent_BaseValue")) {
                            // Index 47 always gets a value of 0.005 USD, whatever the JSON holds.
                            parameters.putDouble("value", 0.005);
                            parameters.putString("currency", "USD");
                        } else if (eventName.equals("ANA_kRedGeneralEvent_AdWorth01")
                                || eventName.equals("ANA_kRedGeneralEvent_AdWorth001")) {
                            // Indexes 51 and 52 keep their own names but take their value from
                            // red_ad_purchase, just like index 41.
                            parameters.putDouble("value", object.getDouble("red_ad_purchase"));
                            parameters.putString("currency", "USD");
                        }
                        // Every JSON key is copied after value and currency are set, so a JSON key
                        // named value or currency overwrites them. red_ad_purchase is also added
                        // again, narrowed to float.
                        Iterator<String> keys = object.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            Object value = object.get(key);
                            if (value instanceof Integer) {
                                parameters.putInt(key, object.getInt(key));
                            } else if (value instanceof Long) {
                                parameters.putLong(key, object.getLong(key));
                            } else if (value instanceof Double) {
                                parameters.putFloat(key, (float) object.getDouble(key));
                            } else {
                                parameters.putString(key, object.getString(key));
                            }
                        }
                    }
                    // Logged once, after all parameters are built, under the name the branches
                    // above may have replaced.
                    FirebaseEvents.firebaseAnalytics.logEvent(eventName, parameters);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Logger.log("FirebaseAnalytics", "Event log json error");
            }
        }
    }

    public static void SetGoogleAnalyticsUserID(String userId) {
        // An empty id is ignored. The id is kept in FirebaseEvents.analyticsKey before being
        // passed to the analytics instance.
        if (FirebaseEvents.analyticsEnabled && !userId.isEmpty()) {
            FirebaseEvents.analyticsKey = userId;
            FirebaseEvents.firebaseAnalytics.setUserId(FirebaseEvents.analyticsKey);
        }
    }

	public static boolean isInstalledApp(String pkg) {
		return Logger.isAppInstalled(pkg);
	}
	/**
	 * From here on, SendMessage2Cpp forwards messages. No method in this class sets the flag back
	 * to false.
	 */
	public static void setGameLaunchFinished() {    	
    	mIsGameLaunchFinished = true; 
    }

    public static void showMarket(String packageName) {
    	Logger.openMarket(mActivity, packageName);
    }

    public static void showMarketForBulldog(String packageName) {
    	Logger.openMarketForBulldog(mActivity, packageName);
    }
	public static boolean isNetworkAvailable() {
		return Logger.isNetworkAvailable(mActivity);
	}

	public static String getDeviceResolution() {
		return Logger.getResolution(mActivity);
    }
	public static String getScreenOrientation() {
		// Returns "S" for portrait, "H" for landscape and an empty string for any other
		// orientation value.
		return (mActivity.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT)? "S" : (mActivity.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) ? "H" : "";
    }

	public static int getAppVersion() {
		// The version code is resolved by ChannelResolver from the stored activity.
		return ChannelResolver.getVersionCode(mActivity);
	}

	public static int getTotalMemory() {
		return Logger.getTotalMemory();
	}

}
