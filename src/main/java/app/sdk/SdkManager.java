/*
 * Boots the app's analytics, ads, channel and update-prompt SDKs from a single Activity, then
 * relays that Activity's lifecycle events to them through static methods. init must run first: it
 * stores the Activity in static fields (ActivityTracker.activity, ChannelInfo.appContext) and
 * installs ActivityTracker.listener, and onResume and onStop dereference those without null
 * checks. onStop and onResume share the ActivityTracker.background flag, which turns a stop/resume
 * pair into one background and foreground notification. The network receiver registered in init
 * stays in networkReceiver until onDestroy unregisters it.
 */
package app.sdk;

import app.channel.NetworkChangeReceiver;
import a.a.a.UpdateDialogTask;
import a.a.a.platform;

import android.app.Activity;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.appevents.ads.AdUtils;
import com.facebook.appevents.b3.AdSourceUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.channel.CountryLookupTask;
import app.facebook.FacebookAdsManager;
import app.service.lifecycle.ActivityTracker;
import app.analytics.FirebaseEvents;
import app.channel.ChannelInfo;
import app.referrer.ChannelResolver;
import app.referrer.UmengConfig;
import app.sdk.plugin.PlatformInit;
import app.util.log.Logger;
import app.sdk.util.PromptStrings;
import app.util.text.builder.MessageBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.cocos2dx.lib.R;

/**
 * Holds all state in static fields, so one host Activity at a time is assumed; a second init call
 * overwrites the stored Activity and registers another receiver.
 */
public class SdkManager{
    /**
     * Set by init and read by the Umeng and Facebook setup steps that follow it.
     */
    public static Activity activity;
    public static List<String> eventNames = new ArrayList<String>();
    public static List<String> adNames = new ArrayList<String>();
    public static List<String> pluginNames = new ArrayList<String>();
    public static FacebookSdk.InitializeCallback callback = new DefaultCallback();
    /**
     * Non-null from init until onDestroy; onDestroy checks it to decide whether there is a
     * receiver to unregister.
     */
    public static NetworkChangeReceiver networkReceiver;

    public static void setup() {
    }
    /**
     * Wires every SDK to one Activity in a fixed order. Logger.context is set before the first
     * log call, and the UUID is stored before AdSourceUtils can fall back to it. The Umeng
     * channel is settled before ChannelInfo starts and reads it. The callback listener is in
     * place before the first onResume or onStop can use it.
     */
    public static void init(Activity _activity) {
        // The Activity is stored before anything else because the calls below read it through this
        // field and through Logger.context.
        activity = _activity;
        Logger.context = activity;
        //UUid
        UuidUtils.init();
        AdUtils.setActivity(_activity);
        AdSourceUtils.init(_activity);

        Logger.log("RedSdkInit", "init");
        // getLanguage gives only the language part of the locale, so regional variants share a
        // branch: zh-CN and zh-TW both take the Chinese texts.
        String lang = Locale.getDefault().getLanguage();
        Logger.log("tao", "语言:" + lang);
        //按系统语言设置更新提示文字
        if (!lang.equals("en")) {
            if(lang.equals("zh")){
                Logger.log("tao", "中文");
                PromptStrings.title = "提示";
                PromptStrings.dialogTitle = "提示";
                PromptStrings.newVersionMessage = "新版本可用，请升级！";
                PromptStrings.confirmButton = "确定";
                PromptStrings.detailMessage = "新版本更精彩，请更新!";
            }
            else{
                if (lang.equals("fr")) {
                    PromptStrings.dialogTitle = "Prompt";
                    PromptStrings.newVersionMessage = "Nouvelle version disponible, S'il vous plaît Upgrade!";
                    PromptStrings.confirmButton = "D'ACCORD";
                    PromptStrings.detailMessage = "La nouvelle version est plus excitant, s'il vous plaît mettre à jour!";
                } else if (lang.equals("it")) {
                    PromptStrings.dialogTitle = "Richiesta";
                    PromptStrings.newVersionMessage = "Nuova versione disponibile, aggiornare!";
                    PromptStrings.confirmButton = "OK";
                    PromptStrings.detailMessage = "La nuova versione è più emozionante, si prega di aggiornare!";
                } else if (lang.equals("de")) {
                    PromptStrings.dialogTitle = "prompt";
                    PromptStrings.newVersionMessage = "Neue Version verfügbar ist, führen Sie ein Upgrade!";
                    PromptStrings.confirmButton = "OK";
                    PromptStrings.detailMessage = "Die neue Version ist noch spannender, bitte aktualisieren!";
                } else if (lang.equals("es")) {
                    PromptStrings.dialogTitle = "Preguntar";
                    PromptStrings.newVersionMessage = "Nueva versión disponible, por favor, actualice!";
                    PromptStrings.confirmButton = "OK";
                    PromptStrings.detailMessage = "La nueva versión es más emocionante, por favor, actualice!";
                } else if (lang.equals("ru")) {
                    PromptStrings.dialogTitle = "подсказка";
                    PromptStrings.newVersionMessage = "Новая версия доступна, пожалуйста, обновите!";
                    PromptStrings.confirmButton = "ХОРОШО";
                    PromptStrings.detailMessage = "Новая версия является более захватывающим, пожалуйста, обновите!";
                } else if (lang.equals("ko")) {
                    PromptStrings.dialogTitle = "신속한";
                    PromptStrings.newVersionMessage = "새 버전을 사용할 수, 업그레이드하세요!";
                    PromptStrings.confirmButton = "그래";
                    PromptStrings.detailMessage = "새 버전이 더 흥분, 업데이트하십시오!";
                } else if (lang.equals("ja")) {
                    PromptStrings.dialogTitle = "プロンプト";
                    PromptStrings.newVersionMessage = "新バージョン利用できる、アップグレードしてください！";
                    PromptStrings.confirmButton = "OK";
                    PromptStrings.detailMessage = "新しいバージョンは、よりエキサイティングで、更新してください！";
                } else if (lang.equals("pt")) {
                    PromptStrings.dialogTitle = "Prompt";
                    PromptStrings.newVersionMessage = "Nova versão disponível, por favor, atualize!";
                    PromptStrings.confirmButton = "ESTÁ BEM";
                    PromptStrings.detailMessage = "A nova versão é mais emocionante, por favor atualize!";
                } else if (lang.equals("th")) {
                    PromptStrings.dialogTitle = "พร้อมรับคำ";
                    PromptStrings.newVersionMessage = "รุ่นใหม่ที่สามารถใช้ได้กรุณาอัพเกรด!";
                    PromptStrings.confirmButton = "ตกลง";
                    PromptStrings.detailMessage = "รุ่นใหม่เป็นที่น่าตื่นเต้นมากขึ้นโปรดอัพเดต!";
                } else if (lang.equals("hi")) {
                    PromptStrings.dialogTitle = "शीघ्र";
                    PromptStrings.newVersionMessage = "नया संस्करण उपलब्ध है, अपग्रेड करें!";
                    PromptStrings.confirmButton = "ठीक";
                    PromptStrings.detailMessage = "नए संस्करण को और अधिक रोमांचक है, अपडेट कर लें!";
                } else if (lang.equals("ms")) {
                    PromptStrings.dialogTitle = "prompt";
                    PromptStrings.newVersionMessage = "Versi baru boleh didapati, sila upgrade!";
                    PromptStrings.confirmButton = "OKAY";
                    PromptStrings.detailMessage = "Versi baru yang lebih menarik, sila kemas kini!";
                } else if (lang.equals("id")) {
                    PromptStrings.dialogTitle = "cepat";
                    PromptStrings.newVersionMessage = "Versi baru yang tersedia, silahkan upgrade!";
                    PromptStrings.confirmButton = "OKE";
                    PromptStrings.detailMessage = "Versi baru yang lebih menarik, perbarui!";
                } else if (lang.equals("vi")) {
                    PromptStrings.dialogTitle = "nhanh chóng";
                    PromptStrings.newVersionMessage = "Phiên bản mới có sẵn, hãy nâng cấp!";
                    PromptStrings.confirmButton = "ĐƯỢC";
                    PromptStrings.detailMessage = "Các phiên bản mới là thú vị hơn, vui lòng cập nhật!";
                } else if (lang.equals("tl")) {
                    PromptStrings.dialogTitle = "Paalala";
                    PromptStrings.newVersionMessage = "May bagong bersyon, mangyaring mag-upgrade!";
                    PromptStrings.confirmButton = "OK";
                    PromptStrings.detailMessage = "Ang bagong bersyon ay mas kapana-panabik, mangyaring i-update!";
                }


            }
        }

        platform.init(_activity);

        PlatformInit.init(_activity);

        // onResume and onStop read the Activity from here, not from SdkManager.activity.
        ActivityTracker.activity = _activity;
        //友盟
        UmengConfig.activity = activity;
        // Key and secret come from the Cocos2dx preferences file; an empty stored value falls back
        // to a fixed default string.
        UmengConfig.appKey = (Logger.getPref(UmengConfig.activity,"Cocos2dxPrefsFiles","CurAppKey"));
        if(UmengConfig.appKey.equals("")){
            UmengConfig.appKey = "um_appKey(new)";
        }
        UmengConfig.appSecret = (Logger.getPref(UmengConfig.activity,"Cocos2dxPrefsFiles","CurAppSecret"));
        if(UmengConfig.appSecret.equals("")){
            UmengConfig.appSecret = "um_appSecret(new)";
        }
        // The stored channel is looked up under the app key's value itself, so changing the key
        // makes the previously saved channel unreachable.
        UmengConfig.channel = Logger.getPref(UmengConfig.activity,"Cocos2dxPrefsFiles",UmengConfig.appKey);
        UmengConfig.secretValue = Logger.getPref(UmengConfig.activity,"Cocos2dxPrefsFiles",UmengConfig.appSecret);
        // With no saved channel, the um_type string resource picks the assignment strategy:
        // country, weight or channel. Any other value does nothing. Exceptions, such as a missing
        // resource, are swallowed and leave the channel empty.
        if (UmengConfig.channel.equals("")) {
            try {
                String pattern = UmengConfig.activity.getResources().getString(R.string.um_type);
                if (pattern.equals("country")) {
                    UmengConfig.initAppKeyByCountry();
                } else if (pattern.equals("weight")) {
                    UmengConfig.initWeightedAppKey();
                } else if (pattern.equals("channel")) {
                    UmengConfig.initAppKeyByChannel();
                }
            } catch (Exception e) {
            }
        }
        String mChannel = UmengConfig.getChannel();
        // An empty channel is resolved through the install tracking id. If that is empty too, the
        // literal "Other" is used. All three branches end in setChannelAndLog, so a channel value
        // is always recorded before ChannelInfo is activated below.
        if (mChannel.equals("")) {
            Logger.log("um_onResume", "本地没有友盟渠道，开启线程等待渠道");
            String utmP = ChannelResolver.pidOfTrack(UmengConfig.activity);
            if (utmP.equals("")) {
                Logger.log("um_onResume", "um渠道获取失败");
                Logger.log("um_onResume", "使用默认渠道 关闭线程");
                UmengConfig.setChannelAndLog(UmengConfig.channel, "Other");
            } else {
                Logger.log("um_onResume", "um渠道获取完成 关闭线程");
                UmengConfig.setChannelAndLog(UmengConfig.channel, utmP);
            }
        } else {
            Logger.log("um_onResume", "本地有渠道，直接初始化");
            UmengConfig.setChannelAndLog(UmengConfig.channel, mChannel);
        }
        Logger.log("umeng:",MessageBuilder.begin("init:").append(UmengConfig.channel).toString());

        // Facebook setup comes after the channel work and before ChannelInfo is activated. onPause
        // and onDestroy only touch Facebook when FacebookAdsManager.initialized is set.
        FacebookAdsManager.init(activity);

        //激活
        ChannelInfo.ready = true;
        ChannelInfo.appContext = activity;
        //注册
        new Thread(new CountryLookupTask()).start();
        IntentFilter intent = new IntentFilter();
        intent.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetworkChangeReceiver();
        // The receiver is registered on ChannelInfo.appContext, the same context onDestroy
        // unregisters from, so both calls must keep using that field.
        ChannelInfo.appContext.registerReceiver(networkReceiver, intent);

        //回调
        ActivityTracker.listener = new UpdateDialogTask();

        //firebase
        Logger.log("FirebaseAnalytics","init");
        FirebaseEvents.firebaseAnalytics = FirebaseAnalytics.getInstance(_activity);
        // The enabled flag is set after the instance is stored, so code that checks the flag finds
        // a usable instance.
        FirebaseEvents.analyticsEnabled = true;

    }
    /**
     * Only writes the name to Logger under the tag "event".
     */
    public static void logEvent(String eventName) {
        Logger.log("event",eventName);
    }
    /**
     * Switches Logger's debug output and Facebook ads test mode together from one flag.
     */
    public static void setDebugMode(boolean debugable) {
        Logger.debug = debugable;
        FacebookAdsManager.setTestMode(debugable);
        ChannelInfo.doNothing();
    }
    public static void onDestroy() {
        Logger.log("return","onDestroy");
        AdUtils.onDestroy();
        // The null check and the reset to null make a repeated onDestroy skip unregistering, so
        // unregisterReceiver is not called twice for one registration.
        if (networkReceiver != null) {
            ChannelInfo.appContext.unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
        // Both trackers are stopped only when Facebook setup completed; otherwise they are not
        // touched.
        if (FacebookAdsManager.initialized) {
            Logger.log("facebook","onDestroy");
            FacebookAdsManager.profileTracker.stopTracking();
            FacebookAdsManager.accessTokenTracker.stopTracking();
        }
    }
    public static void onPause() {
        Logger.log("return","onPause");
        AdUtils.onPause();
        if (FacebookAdsManager.initialized) {
            Logger.log("facebook","onPause");
            // Skipped when FacebookAdsManager is not initialized.
            AppEventsLogger.deactivateApp(FacebookAdsManager.activity);
        }
        ChannelInfo.doNothing();
    }
    public static void onResume() {
        Logger.log("return","onResume");
        AdUtils.onResume();
        // Compares the class of the Activity given to init with the class the tracker reports as
        // current.
        String start = ActivityTracker.activity.getComponentName().getClassName();
        String cur = ActivityTracker.getCurrentClassName(ActivityTracker.activity.getApplicationContext());
        Logger.log("background","onResume_curClassName:"+cur);
        // A foreground return fires only when the game Activity itself is current and onStop had
        // marked the app as backgrounded. The flag is cleared first, so later resumes fire nothing
        // until the next qualifying onStop. Example: stop with an unlisted Activity on top sets
        // background to true; the next resume with the game Activity current resets it to false
        // and calls onReturnForeground once.
        if(start.equals(cur) && ActivityTracker.background){
            ActivityTracker.background = false;
            ActivityTracker.listener.onReturnForeground();
        }
        // App events are activated and the channel is pushed again on every resume, not only
        // after a background return.
        FacebookAdsManager.activateApp();
        ChannelInfo.setChannel(UmengConfig.getChannel());
        // Runs on every resume as well.
        UuidUtils.onResume();
    }
    public static void onStart() {
        Logger.log("return","onStart");
        AdUtils.onStart();
    }
    public static void onStop() {
        AdUtils.onStop();
        // Reads which Activity class is current at stop time to tell a real background transition
        // from an ad screen covering the game.
        String cur = ActivityTracker.getCurrentClassName(ActivityTracker.activity.getApplicationContext());
        //广告页面在前台时不算进入后台
        if(!cur.equals("com.facebook.ads.AudienceNetworkActivity") &&
                !cur.equals("com.facebook.ads.InterstitialAdActivity") &&
                !cur.equals("com.google.android.gms.ads.AdActivity") &&
                !cur.equals("com.chartboost.sdk.CBImpressionActivity") &&
                !cur.equals("com.unity3d.ads.adunit.AdUnitActivity")){
            Logger.log("background","onStop_curClassName:"+cur);
            // Setting this flag arms the foreground check in onResume.
            ActivityTracker.background = true;
            if (ActivityTracker.background) {
                ActivityTracker.listener.onEnterBackground();
            }
        }
        Logger.log("return","onStop");
    }
    public static void release() {
    }
}
