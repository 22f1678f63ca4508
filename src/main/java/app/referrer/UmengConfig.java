/*
 * Chooses an analytics app key and secret from JSON string resources and persists both, along with
 * the channel, in the "Cocos2dxPrefsFiles" preferences through Logger. initAppKeyByChannel picks
 * by referrer pid and initAppKeyByCountry by locale country, both falling back to a "default"
 * entry. initWeightedAppKey picks by weighted random choice. activity must be set before any call,
 * since every resource and preference access goes through it.
 */
package app.referrer;

import android.app.Activity;

import app.util.log.Logger;

import java.util.Locale;
import java.util.Random;

import org.cocos2dx.lib.R;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UmengConfig {

    public static String appKeyPref = "CurAppKey";
    public static String appSecretPref = "CurAppSecret";
    public static String appKey = "";
    public static String appSecret = "";
    /**
     * Every resource and preference access in this class goes through this field, so it must be
     * set first.
     */
    public static Activity activity;
    public static String channel = "";
    public static String secretValue = "";

    /**
     * Works like ChannelInfo's getter: an empty cached value triggers a preference read on every
     * call.
     */
    static public String getChannel() {
        if (channel.equals(""))
            channel = Logger.getPref(activity,"Cocos2dxPrefsFiles","um_channel");
        return channel;
    }

    /**
     * Unlike ChannelInfo.setChannel, writes unconditionally and sends nothing to native code.
     */
    static public void setChannel(String newChannel) {
        channel = newChannel;
        Logger.setPref(activity,"Cocos2dxPrefsFiles","um_channel",channel);
    }

    static public void setChannelAndLog(String name, String chanl) {
        channel = chanl;
        Logger.setPref(activity,"Cocos2dxPrefsFiles","um_channel",channel);
        Logger.log("um_start","um初始化完成" + "id:" + name + "渠道:" + chanl);
    }

    /**
     * Uses the pid from ChannelResolver as the key into the um_channel_list JSON; for example, pid
     * "tapjoy" reads root.tapjoy. When the appKey read back is empty, both values are re-read from
     * root.default.
     */
    static public void initAppKeyByChannel()
    {
        try {
            String pid = ChannelResolver.pidOfTrack(activity);
            String channelList = activity.getResources().getString(R.string.um_channel_list);
            JSONObject root = new JSONObject(channelList);
            JSONObject obj = Logger.getJsonObject(root, pid);

            appKey = Logger.getJsonString(obj, "appKey");
            appSecret = Logger.getJsonString(obj, "appSecret");

            if(appKey.equals(""))
            {
                obj = Logger.getJsonObject(root, "default");
                appKey = Logger.getJsonString(obj, "appKey");
                appSecret = Logger.getJsonString(obj, "appSecret");
            }
            // A JSONException from the resource text jumps to the catch and skips both preference
            // writes.
            Logger.setPref(activity,"Cocos2dxPrefsFiles", appKeyPref, appKey);
            Logger.setPref(activity,"Cocos2dxPrefsFiles", appSecretPref, appSecret);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * Works like initAppKeyByChannel but keys on the locale's country code (e.g. "US"), not the
     * country ChannelInfo resolves.
     */
    static public void initAppKeyByCountry()
    {
        try {
            String country = Locale.getDefault().getCountry();
            String channelList = activity.getResources().getString(R.string.um_country_list);
            JSONObject root = new JSONObject(channelList);
            JSONObject obj = Logger.getJsonObject(root, country);

            appKey = Logger.getJsonString(obj, "appKey");
            appSecret = Logger.getJsonString(obj, "appSecret");

            if(appKey.equals(""))
            {
                obj = Logger.getJsonObject(root, "default");
                appKey = Logger.getJsonString(obj, "appKey");
                appSecret = Logger.getJsonString(obj, "appSecret");
            }
            Logger.setPref(activity,"Cocos2dxPrefsFiles", appKeyPref, appKey);
            Logger.setPref(activity,"Cocos2dxPrefsFiles", appSecretPref, appSecret);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads the parallel arrays appKey, appSecret and weight; the weight array's length sets how
     * many entries count. A missing or unreadable weight becomes 0, and a missing key or secret
     * becomes "".
     */
    static public void initWeightedAppKey() {

        try {
            String channelList = activity.getResources().getString(R.string.um_weight_list);
            JSONObject root = new JSONObject(channelList);
            JSONArray appKeyArray = Logger.getJsonArray(root,"appKey");
            JSONArray appSecretArray = Logger.getJsonArray(root,"appSecret");
            JSONArray weightArray = Logger.getJsonArray(root,"weight");

            int count = weightArray.length();

            int[] weightArr = new int[count];
            String[] appKeyList = new String[count];
            String[] appSecretList = new String[count];

            for (int i = 0; i < count; i++) {
                int weight = 0;
                try {
                    weight = weightArray.getInt(i);
                } catch (Exception e) {
                }
                weightArr[i] = weight;
                String key = "";
                try {
                    key = appKeyArray.getString(i);
                } catch (Exception e) {
                }
                appKeyList[i] = key;

                String secret = "";
                try {
                    secret = appSecretArray.getString(i);
                } catch (Exception e) {
                }
                appSecretList[i] = secret;
            }
            int weight = 0;
            for (int i = 0; i < weightArr.length; i++) {
                weight += weightArr[i];
            }

            // nextInt needs a positive bound. With all weights 0, randomNum is 0, no entry passes
            // the check below, and entry 0 is used.
            if(weight <= 0)
                weight = 1;

            Random random = Logger.random;
            int randomNum = random.nextInt(weight);

            // Example: weights [2,0,3] give a total of 5 and randomNum 0 to 4. Values 0 and 1 are
            // below 2 and pick entry 0; values 2, 3 and 4 pick entry 2. An entry with zero weight
            // is never chosen.
            weight = 0;
            int selectNo = 0;

            // pick the entry whose cumulative weight first exceeds the random number
            for (int i = 0; i < weightArr.length; i++) {
                weight += weightArr[i];
                if (randomNum < weight) {
                    selectNo = i;
                    break;
                }
            }

            appKey = appKeyList[selectNo];
            appSecret = appSecretList[selectNo];

            Logger.setPref(activity,"Cocos2dxPrefsFiles", appKeyPref, appKey);
            Logger.setPref(activity,"Cocos2dxPrefsFiles", appSecretPref, appSecret);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


}
