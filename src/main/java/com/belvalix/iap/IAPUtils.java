/*
 * Connects native game code to a BillingManager for in-app purchases: the native side registers
 * product ids with ReqItemInfo, then drives connection, queries, purchases and price lookups
 * through the static methods here. Results come back through the runNative* methods, which post
 * each native callback to the Cocos2d-x GL thread. All state is static and shared: the constructor
 * sets sInstance, onCreate creates mBillingManager, and ReqItemInfo fills the product lists and
 * type map. So an instance must be constructed and its onCreate called before any static billing
 * call, and queries over all products send only ids registered earlier.
 */
package com.belvalix.iap;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.belvalix.iap.billing.BillingManager;

import app.util.text.builder.MessageBuilder;
import app.util.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxHelper;

public class IAPUtils {

    public static final String TAG = "Billing";

    public static final int RC_REQUEST = 10001;

    /**
     * Created only in onCreate; every static method that uses it dereferences it directly, so
     * calling one before onCreate throws a NullPointerException.
     */
    public static BillingManager mBillingManager;

    public Activity mActivity;

    /**
     * Holds the most recently constructed instance; its activity supplies the UI thread, dialogs
     * and the package name.
     */
    public static IAPUtils sInstance;

    /**
     * Ordinals match the type digit in ReqItemInfo: 0 Consumables, 1 Non_Consumables, 2 Subscribe,
     * 3 SubscribeAutoRenew.
     */
    public enum ProductType {
        Consumables,
        Non_Consumables,
        Subscribe,
        SubscribeAutoRenew;
    }

    //
    // NativeMethods
    //
    public static native void nativeOnPurchased(String strJsonPurchaseInfo, String strSignature);

    public static native void nativeOnFailed(String strJsonPurchaseInfo, int errorCode);

    public static native void nativeOnRestore(String strJsonPurchaseInfo, String strSignature);

    public static native void nativeOnQuerySkuDetails();

    public static native void nativeOnAlterTrans(String info);

    public static native void nativeOnNewTrans(String info);

    public static native void nativeOnSetIsSubscribe(String pid, boolean isSubscribe);

    //
    // data
    //
    public static Map<String, ProductType> mPidMap = new HashMap<String, ProductType>();
    /**
     * Filled by ReqItemInfo from type digits 0 and 1, and never cleared, so a repeated
     * registration adds a duplicate entry.
     */
    public static List<String> mInappList = new ArrayList<>();
    /**
     * Filled from type digits 2 and 3, with the same append-only behaviour as mInappList.
     */
    public static List<String> mSubsList = new ArrayList<>();

    /**
     * Created once and then reused, so each verification shows the same dialog again.
     */
    public static ProgressDialog progressDialog = null;

    // 是否在等待服务器验证中
    public static boolean isBilling = false;

    public IAPUtils(Activity activity) {
        mActivity = activity;
        sInstance = this;
    }

    //
    // Java Api
    //
    public static boolean java_isBilling() {
        return isBilling;
    }

    public static void java_setIsBilling(boolean is) {
        isBilling = is;
    }

    public static String java_getApplicationId() {
        return sInstance.mActivity.getPackageName();
    }

    /**
     * Each runNative* wrapper copies its arguments into a Runnable so the native callback runs on
     * the GL thread rather than on the billing thread.
     */
    public static void runNativeOnPurchased(final String strJsonPurchaseInfo, final String strSignature) {

        Cocos2dxHelper.runOnGLThread(new Runnable() {

            @Override
            public void run() {
                nativeOnPurchased(strJsonPurchaseInfo, strSignature);
            }
        });
    }

    public static void runNativeOnFailed(final String strJsonPurchaseInfo, final int errorCode) {
        // Logs the readable response name before posting; codes with no case in errorCode2String
        // log as "not define".
        Logger.log(TAG, MessageBuilder.begin("runNativeOnFailed:").append(errorCode2String(errorCode)).toString());

        Cocos2dxHelper.runOnGLThread(new Runnable() {

            @Override
            public void run() {
                nativeOnFailed(strJsonPurchaseInfo, errorCode);
            }
        });
    }

    public static void runNativeOnRestore(final String strJsonPurchaseInfo, final String strSignature) {

        Cocos2dxHelper.runOnGLThread(new Runnable() {

            @Override
            public void run() {
                nativeOnRestore(strJsonPurchaseInfo, strSignature);
            }
        });
    }

    public static void runNativeOnAlterTrans(final String info) {

        Cocos2dxHelper.runOnGLThread(new Runnable() {

            @Override
            public void run() {
                nativeOnAlterTrans(info);
            }
        });
    }

    public static void runNativeOnSetSubscribe(final String pid,final boolean isSubscribe) {

        Cocos2dxHelper.runOnGLThread(new Runnable() {

            @Override
            public void run() {
                nativeOnSetIsSubscribe(pid, isSubscribe);
            }
        });
    }

    public static void runNativeQuerySkuDetails() {

        Cocos2dxHelper.runOnGLThread(new Runnable() {

            @Override
            public void run() {
                nativeOnQuerySkuDetails();
            }
        });
    }

    public static void runNativeOnNewTrans(final String info) {

        Cocos2dxHelper.runOnGLThread(new Runnable() {

            @Override
            public void run() {
                nativeOnNewTrans(info);
            }
        });
    }

    public static void querySkuDetailsAndPurchases()
    {
        // The billing call is moved onto the UI thread; it sends whatever ids ReqItemInfo has
        // registered so far.
        sInstance.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBillingManager.querySkuDetailsAndPurchases(mInappList, mSubsList);
            }
        });
    }

    /**
     * Queries one registered id under its own type; an id in neither list sends no query and gives
     * no callback.
     */
    public static void querySkuDetailsAndPurchases(final String pid)
    {
        sInstance.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<String> inappList = new ArrayList<>();
                List<String> subsList = new ArrayList<>();

                if (mInappList.contains(pid)) {
                    inappList.add(pid);
                    mBillingManager.querySkuDetailsAndPurchases(inappList, subsList);
                } else if (mSubsList.contains(pid)) {
                    subsList.add(pid);
                    mBillingManager.querySkuDetailsAndPurchases(inappList, subsList);
                }
            }
        });
    }

    public static void queryPurchasesHistory()
    {
        mBillingManager.queryPurchasesHistory();
    }

    public static void queryPurchasesAsync()
    {
        mBillingManager.queryPurchasesAsync();
    }

    /**
     * Unlike the query methods, this starts the purchase flow on the caller's thread.
     */
    public static void PayStart(String itemKey) {
        Logger.log(TAG, "PayStart " + itemKey);
        mBillingManager.initiatePurchaseFlow(sInstance.mActivity, itemKey);
    }

    /**
     * Called once the server has accepted a purchase, so the manager can finish that item.
     */
    public static void PayEnd(final String strItemKey) {
        sInstance.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.log(TAG, MessageBuilder.begin("PayEnd ").append(strItemKey).toString());
                mBillingManager.onSignatureVerified(strItemKey);
            }
        });
    }

    //服务器验证开始
    public static void buildProgressDialog()
    {
        // The message is reset on every call. The dialog is not cancelable, so the user cannot
        // dismiss it while verification is pending.
        sInstance.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog == null)
                {
                    progressDialog = new ProgressDialog(sInstance.mActivity);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                }
                progressDialog.setMessage("On Server Verify...");
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        });
    }

    //服务器验证结束
    public static void cancelProgressDialog()
    {
        // Dismisses only a dialog that exists and is showing, so calling it with no dialog, or
        // twice, does nothing.
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
    }

    /**
     * Input is space-separated "pid,type" pairs. Example: "gem,0 vip,2" adds gem to mInappList and
     * vip to mSubsList, and maps gem to Consumables and vip to Subscribe.
     */
    public static void ReqItemInfo(String pidList){
        String[] productList = pidList.split(" ");
        List<String> pidArr = new ArrayList<>(Arrays.asList(productList));

        for(String pid : pidArr)
        {
            // A pair with no comma makes get(1) throw IndexOutOfBoundsException.
            List<String> pidAndType = new ArrayList<>(Arrays.asList(pid.split(",")));

            if(pidAndType.get(1).equals("0") || pidAndType.get(1).equals("1"))
            {
                mInappList.add(pidAndType.get(0));
            }
            else if(pidAndType.get(1).equals("2") || pidAndType.get(1).equals("3"))
            {
                mSubsList.add(pidAndType.get(0));
            }

            // The type digit becomes an index into ProductType.values(), so a non-numeric type
            // throws NumberFormatException and a number outside 0 to 3 throws
            // ArrayIndexOutOfBoundsException. A repeated pid overwrites its earlier map entry.
            int id = Integer.parseInt(pidAndType.get(1));
            mPidMap.put(pidAndType.get(0), ProductType.values()[id]);
        }

        Logger.log(TAG, MessageBuilder.begin("ReqItemInfo : inappList:").append(mInappList.toString())
                                                                  .append("subsList:").append(mSubsList.toString()).toString());
    }

    /**
     * Returns null for an id never registered through ReqItemInfo.
     */
    public static ProductType getProductType(String strPid) {

        return mPidMap.get(strPid);
    }

    public static String getPrice(String itemKey) {
        Logger.log(TAG, "getPrice " + itemKey);
        return mBillingManager.getPrice(itemKey);
    }

    /**
     * Turns a BillingClient response code into its constant's name for logs; any code not listed
     * gives "not define".
     */
    public static String errorCode2String(int response) {

        switch(response)
        {
            case BillingClient.BillingResponseCode.OK:
                return "ok";
            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                return "FEATURE_NOT_SUPPORTED";
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                return "SERVICE_DISCONNECTED";
            case BillingClient.BillingResponseCode.USER_CANCELED:
                return "USER_CANCELED";
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                return "SERVICE_UNAVAILABLE";
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                return "BILLING_UNAVAILABLE";
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                return "ITEM_UNAVAILABLE";
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                return "DEVELOPER_ERROR";
            case BillingClient.BillingResponseCode.ERROR:
                return "ERROR";
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                return "ITEM_ALREADY_OWNED";
            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                return "ITEM_NOT_OWNED";
            case BillingClient.BillingResponseCode.SERVICE_TIMEOUT:
                return "SERVICE_TIMEOUT";
            default:
                return "not define";
        }
    }

    //
    // Activity life cycle function
    //
    public void onCreate(Bundle savedInstanceState){
        // Must run before startup and before any other static billing call, because those use this
        // manager.
        mBillingManager = new BillingManager(mActivity);
    }

    public void onDestroy() {
        Logger.log(TAG, "Destroying helper.");
        mBillingManager.onDestroy();
    }

    public void onResume() {
        Logger.log(TAG, "Destroying helper.");
    }

    //
    // Customer defined function
    //
    public boolean verifyDeveloperPayload(Purchase p) {

        // Reads the payload but ignores it, so every purchase is accepted.
        p.getDeveloperPayload();
        return true;
    }

    public void complain(String message) {
        String logMessage = "**** Error: " + message;
        // Shows the message behind an "Error: " prefix in a modal alert.
        alert("Error: " + message);
    }

    public void alert(String message) {
        // Builds the dialog on mActivity, so it has to be called on the UI thread.
        AlertDialog.Builder bld = new AlertDialog.Builder(mActivity);
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        String logMessage = "Showing alert dialog: " + message;
        bld.create().show();
    }

    public static void startup() {
        // Opens the Play Billing connection, which needs the manager that onCreate created.
        mBillingManager.connectToPlayBillingService();
    }
}
