/*
 * Receives the install-referrer broadcast and stores the first non-empty referrer in the
 * "Cocos2dxPrefsFiles" preferences under "um_ReferrerChannel". pidOfTrack derives a source ID
 * (pid) from that stored string by reading query parameters and matching fixed markers. Helpers
 * then classify the pid as an ad-network or offer-wall source. Once ChannelInfo.ready is true, a
 * new referrer also updates UmengConfig's and ChannelInfo's channels and notifies native code.
 * Each stored referrer also starts a ReferrerReportTask that reports it with language, version
 * code and package name.
 */
package app.referrer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.facebook.appevents.b3.AdSourceUtils;

import app.channel.ChannelInfo;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import org.json.JSONObject;

public class ChannelResolver extends BroadcastReceiver {

    /**
     * When true, isOfferWallRef returns true regardless of the stored referrer.
     */
    public static boolean mIsOfferWallTest;


    /**
     * Builds the gateway URL from the action code and the JSON wrapped in brackets; for example,
     * act 104 gives "...?act=104&data=[{...}]&test=1".
     */
    static public String getUrlFromParameter(int act,JSONObject data)
    {
        return  mUrlAddress + "?act=" + act + "&data=[" + data.toString() + "]" + "&test=1";
    }

    static public String mUrlAddress = "http://tracking.example/other/www/wwwroot/gateway.php";


    /**
     * Returns null when opening or connecting fails, so callers must expect a null stream.
     */
    static public InputStream getInputStreamFromUrl(String url){

        InputStream inputStream = null;
        try{
            URL myUrl = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) myUrl.openConnection();
            connection.setRequestMethod("GET");
            connection.setDoInput(true);
            connection.connect();
            inputStream = connection.getInputStream();
        }catch (Exception e){
            e.printStackTrace();
        }
        return inputStream;
    }


    static public String getLanguage()
    {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Returns 0 when the package cannot be found.
     */
    static public int getVersionCode(Context context)
    {
        Integer versionCode = 0;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            versionCode = info.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
        return versionCode;
    }


    static public String getReferrerChannel(Context context) {
        SharedPreferences settings = context.getSharedPreferences("Cocos2dxPrefsFiles", Context.MODE_PRIVATE); 
        String channelAttr = "um_ReferrerChannel";

        return settings.getString(channelAttr, "");

    }
    static public void setOfferWallTest(boolean isTest)
    {
        mIsOfferWallTest = isTest;
    }


    /**
     * Does no substring extraction: returns resultStr if str occurs anywhere in webpage, otherwise
     * "". For example, ("x&mat_click_id=9", "mat_click_id", "mat_click_id") gives "mat_click_id".
     */
    static public String subStringFromFind(String webpage,String str,String resultStr)
    {
        int index = webpage.indexOf(str);
        return (index == -1) ? "" : resultStr;
    }


    /**
     * Returns the text between the first str1 and the next str2 after it, or everything after str1
     * when str2 is empty. Otherwise it returns "". For example, ("utm_source=abc&x=1",
     * "utm_source=", "&") gives "abc", but "utm_source=abc" with no "&" after it gives "" rather
     * than "abc".
     */
    static public String subStringFromRge(String webpage,String str1,String str2)
    {
        int index1 = webpage.indexOf(str1);
        String result = "";
        if (index1 != -1) {

            int index2 = 0;
            index1 += str1.length();
            if (!str2.equals("")) {
                index2 = webpage.indexOf(str2, index1);
                if (index2 != -1) {
                    result = webpage.substring(index1, index2);

                }
            } else {
                result = webpage.substring(index1);
            }

        }
        return result;

    }


    /**
     * Tries sources in priority order: a pid parameter cut at its first underscore, then
     * utm_source, then the fixed markers. Returns "" when none match.
     */
    static public String pidOfTrack(Context context)
    {

        String reference = ChannelResolver.getReferrerChannel(context);
        String[] strList;
        String pid = "";
        int i;
        // Without "?", "pid=fb-ads_7&c=1" splits into "pid=fb-ads_7" and "c=1", so pid becomes
        // "fb-ads". With "?", the string splits only at "?".
        if (reference.indexOf("?") != -1)
            strList = reference.split("\\?");
        else
            strList = reference.split("&");

        for(i = 0;i < strList.length ;++i) {
            String[] str = strList[i].split("=");
            // The length check covers "pid=" and a bare "pid", which split into a single element.
            if (str[0].equals("pid") && str.length > 1) {
                pid = str[1].split("_")[0];
                break;
            }
        }
        if(pid.equals(""))
            pid = subStringFromRge(reference,"utm_source=","&");

        if(pid.equals(""))
            pid = subStringFromFind(reference,"mat_click_id","mat_click_id");

        if(pid.equals(""))
            pid = subStringFromFind(reference,"adsplayload=CAE","adsplayload");

        if(pid.equals(""))
            pid = subStringFromFind(reference,"campaigntype=a&network=","campaigntype=a");

        if(pid.equals(""))
            pid = subStringFromFind(reference,"pcampaignid=inline|youtubeads","youtubeads");

        String tmp = "reference:" + reference;

        tmp = "pid:" + pid;
        return pid;
    }

    /**
     * Uses a prefix match, so "adwords_x" also counts. The third prefix matches the
     * "campaigntype=a" value that pidOfTrack's marker fallback can return.
     */
    static public Boolean isAdwordsFbRef(Context context)
    {
        String pid = pidOfTrack(context);
        String[] str = {
            "adwords","fb-","campaigntype=a"
        };
        for(String item:str){
            if(pid.startsWith(item)){
                return true;
            }
        }
        return false;
    }

    /**
     * Uses an exact match, unlike the prefix check in isAdwordsFbRef.
     */
    static public Boolean isOfferWallRef(Context context)
    {

        if(mIsOfferWallTest)
            return true;

        String pid = pidOfTrack(context);

        String[] str = {
            "supersonicads","tapjoy","sponsorpay"
        };

        for(String item:str){
            if(pid.equals(item)){
                return true;
            }
        }
        return false;
    }

    static public void putReferrerChannel(final Context context, String referrer) {
        AdSourceUtils.onGoogleReferrerBroadcastGot(referrer);
        String oldReferrer = getReferrerChannel(context);
        // A stored referrer with this scheme prefix is never overwritten, though the ad-source
        // hook above still receives the new referrer.
        if(oldReferrer.startsWith("appscheme://fb.com"))  
            return;

        SharedPreferences settings = context.getSharedPreferences("Cocos2dxPrefsFiles", Context.MODE_PRIVATE); 
        SharedPreferences.Editor editor = settings.edit();

        String channelAttr = "um_ReferrerChannel";

        editor.putString(channelAttr, referrer);
        // commit writes synchronously, so pidOfTrack below reads the new referrer.
        editor.commit();

        // pidOfTrack here uses UmengConfig.activity, not the broadcast context.
        // ChannelInfo.setChannel then notifies native code only if the channel changed.
        if(ChannelInfo.ready)
        {
            String referChannel = pidOfTrack(UmengConfig.activity);
            if(!referChannel.equals(""))
                UmengConfig.setChannel(referChannel);
            ChannelInfo.setChannel(UmengConfig.getChannel());
            ChannelInfo.notifyHandSendRequest();
        }

        String packName = context.getPackageName();
        String language = getLanguage();
        int versionCode = getVersionCode(context);

        new Thread(new ReferrerReportTask(language, versionCode, referrer,packName)).start();

    }


    @Override
    public void onReceive(Context context, Intent intent) {

        if (!intent.getAction().equals("com.android.vending.INSTALL_REFERRER"))
            return;

        // Only the first non-empty referrer is processed; once one is stored, later broadcasts
        // return here.
        String referrerChannel = getReferrerChannel(context);
        if (!referrerChannel.equals("") )
            return;

        String referrer = intent.getStringExtra("referrer");

        String msg = "DJDBroadcastReceiver--referrer:" + referrer + "packname:" + context.getPackageName();

        if (TextUtils.isEmpty(referrer))
            return;

        putReferrerChannel(context, referrer);
    }
}
