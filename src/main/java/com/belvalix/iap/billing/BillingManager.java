/*
 * Wraps a Google Play BillingClient to load product details, run purchases and pass each result to
 * IAPUtils, which receives purchases, new and changed transactions, and failures. A successful
 * connection setup calls IAPUtils.querySkuDetailsAndPurchases, and querySkuDetailsAndPurchases
 * fills localSkuDetailsMap and then queries owned purchases of each type. A purchase starts from a
 * cached product id, keeps its SkuDetails in cachedPurcasingSkuDetails, and comes back through
 * onPurchasesUpdated, which queues accepted purchases in myPurchasesResultList. Queued purchases
 * are consumed or acknowledged only when onSignatureVerified is later called with their product
 * id. Calls that need a connection go through executeServiceRequest, which connects first when the
 * client is not ready.
 */
package com.belvalix.iap.billing;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.belvalix.iap.IAPUtils;

import app.util.log.Logger;

import util.time.period.MessageTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingManager implements PurchasesUpdatedListener, CallbackProvider<BillingCallback> {
    public static final String TAG = "Billing";
    /**
     * Product type strings passed to SkuDetailsParams and queryPurchasesAsync;
     * queryPurchasesOfType compares the type it receives against BillingClient.SkuType.INAPP to
     * pick its branch.
     */
    private static final String PRODUCT_TYPE_SUBSCRIPTION = "subs";
    private static final String PRODUCT_TYPE_INAPPS = "inapp";

    /**
     * Kept so that initiatePurchaseFlow can build a replacement client with the same context when
     * the current one is not ready.
     */
    public final Context context;

    //skudetailList
    public final Map<String, SkuDetails> localSkuDetailsMap;
    //购买 历史存储，查询到的json 会在 后面这个集合中  等待服务器校验
    public final List<Purchase> myPurchasesResultList = new ArrayList<>();
    //正在购买的 sku detail
    public SkuDetails cachedPurcasingSkuDetails = null;
    //callback 集合
    public final List<BillingCallback> billingCallbacks = new ArrayList<>();
    //client 连接
    public BillingClient myBillingClient;
    //要消耗的 token 缓存
    public Set<String> tokensToBeConsumed;

    //构造
    public BillingManager(Context context) {
        this.localSkuDetailsMap = new HashMap<>();
        this.cachedPurcasingSkuDetails = null;
        this.context = context;

        Logger.log(TAG, "Creating Billing client.");
        BillingClient.Builder builder = BillingClient.newBuilder(this.context);
        // Lets PENDING purchases reach onPurchasesUpdated, where processPurchases reports each of
        // them as a failure with code 5.
        builder.enablePendingPurchases();
        // Registers this manager so onPurchasesUpdated receives every purchase flow result. The
        // client is only built here; connectToPlayBillingService or the first
        // executeServiceRequest connects it.
        builder.setListener(this);
        this.myBillingClient = builder.build();
    }

    //购买 更新回调
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        Logger.log(TAG, "onPurchasesUpdate() responseCode: "+ billingResult.getResponseCode() +" billingResult :"+billingResult.toString());
        Logger.log(TAG, "购买结束，billing 设置为false");

        //购买结果回调
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            //获取成功  获取purchase json
            processPurchases(purchases);
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An already-owned item is resolved by synchronously reprocessing owned in-app
            // purchases, and no failure is reported to IAPUtils on this path.
            queryPurchasesHistory();
        } else {
            //error log
            int responseCode = billingResult.getResponseCode();
            // Any other code, including OK with a null list, lands here. The failed product's JSON
            // is reported with the response code, and the cached SKU is cleared so a later failure
            // cannot report it again. With nothing cached, only the log is written.
            if(cachedPurcasingSkuDetails != null)
            {
                IAPUtils.runNativeOnFailed(cachedPurcasingSkuDetails.getOriginalJson(), responseCode);
                cachedPurcasingSkuDetails = null;
            }
            // Besides logging, this can also act, for example by reconnecting on
            // SERVICE_DISCONNECTED.
            logErrorType(billingResult);
    }

    }

    /**
     * handle purchased and pending purchases
     */
    private void processPurchases(List<Purchase> purchasesList) {

        if (purchasesList.size() > 0) {
            Logger.log(TAG, "purchase list size: "+ purchasesList.size());
        }

        // Only the PURCHASED and PENDING states are handled; a purchase in any other state is
        // skipped without a report.
        for (Purchase purchase : purchasesList) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                if(isSignatureValid(purchase))
                {
                    // The purchase is queued before the native report, so onSignatureVerified can
                    // find it when the verification answer arrives.
                    handlePurchase(purchase);
                    Logger.log("Billing",
                            "runNativeOnPurchased: " + purchase.getOriginalJson() + " " + purchase.getSignature());
                    runNativeOnPurchased(purchase);
                    //验证成功
                }else{
                    // A rejected signature reports failure code 3 with an empty product JSON.
                    IAPUtils.runNativeOnFailed("",3);
                }

            } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                Logger.log(TAG, "Received a pending purchase of SKU: " + purchase.getSkus());
                Logger.log(TAG, "purchase PENDING: " + purchase.getSkus());
                // Pending purchases are not queued, so this path never consumes or acknowledges
                // them.
                IAPUtils.runNativeOnFailed("",5);
            }
        }

        // store purchases locally to modify when updated later
        storePurchaseResultsLocally(myPurchasesResultList);
    }

    /**
     * Sends one native purchase report per SKU in the purchase, each carrying the signature and a
     * JSON object with transInfo from getTransInfo plus oriJson. The same JSONObject is reused, so
     * each iteration overwrites both keys before sending. transInfo is an empty string when the
     * SKU has no cached details. A JSONException ends the loop without any report for the
     * remaining SKUs.
     */
    private void runNativeOnPurchased(Purchase purchase) {
        try {
            JSONObject transInfo = new JSONObject();
            for(String productId : purchase.getSkus())
            {
                transInfo.put("transInfo",getTransInfo(purchase,productId));
                transInfo.put("oriJson",purchase.getOriginalJson());

                IAPUtils.runNativeOnPurchased(transInfo.toString(),purchase.getSignature());
            }
        }catch (JSONException e)
        {

        }
    }

    /**
     * Builds a JSON string describing one SKU of a purchase. It returns an empty string when the
     * SKU has no cached details or JSON building fails, and callers treat the empty string as
     * failure.
     */
    private String getTransInfo(Purchase purchase, String productId) {
        // get the order info  get sdkdetails
        String tranId = purchase.getOriginalJson();
        SkuDetails skuDetail = localSkuDetailsMap.get(productId);
        if (skuDetail == null)
            return "";
        try{
            long trialTime = 0;
            // Each period string is parsed with MessageTask and reduced to whole days; an empty
            // period leaves its share at zero, so for in-app products the expiry equals
            // purchaseTime.
            if(!skuDetail.getFreeTrialPeriod().isEmpty())
            {
                String trailPeriod = skuDetail.getFreeTrialPeriod();
                MessageTask trial_ = MessageTask.parse(trailPeriod);
                trialTime = trial_.getDays();
            }
            long subTime = 0;
            if(!skuDetail.getSubscriptionPeriod().isEmpty())
            {
                String subTime_ = skuDetail.getSubscriptionPeriod();
                MessageTask sub_ = MessageTask.parse(subTime_);
                subTime = sub_.getDays();
            }
            long introducesTime = 0;
            if(!skuDetail.getIntroductoryPricePeriod().isEmpty())
            {
                String introducesTimeStr = skuDetail.getIntroductoryPricePeriod();
                MessageTask trial_ = MessageTask.parse(introducesTimeStr);
                introducesTime = trial_.getDays();
            }
            // Expiry is the purchase time plus the summed days converted to milliseconds. For
            // example, 3 trial days and 30 subscription days with no intro give 33 × 86,400,000 =
            // 2,851,200,000 ms after purchaseTime. The operands are long, so the product is
            // computed in long arithmetic.
            long expires = purchase.getPurchaseTime() + (long)(trialTime + subTime +introducesTime) * 24*60*60*1000;

            JSONObject transInfo = new JSONObject();
            transInfo.put("orderId",purchase.getOrderId());
            transInfo.put("sku",productId);
            // Times are sent as strings, isAutoRenewing stays a boolean, and the two period flags
            // are 1 or 0.
            transInfo.put("purchaseTime",purchase.getPurchaseTime()+"");
            transInfo.put("isAutoRenewing",purchase.isAutoRenewing());
            transInfo.put("expiresDate",expires+"");
            // isIntroPeriod is derived from subTime, and isTrialPeriod from trialTime.
            transInfo.put("isIntroPeriod",(subTime > 0) ? 1:0);
            transInfo.put("isTrialPeriod",(trialTime > 0)?1:0);

            return transInfo.toString();
        }catch (JSONException e)
        {
            return "";
        }
    }

    /**
     * Reports each SKU of each purchase in the list as a new transaction; SKUs without cached
     * details give an empty string and are only logged. processPurchases passes the shared
     * myPurchasesResultList, which holds every purchase queued since queryPurchasesOfType last
     * cleared it.
     */
    private void storePurchaseResultsLocally(List<Purchase> purchasesList) {
        for (Purchase purchase : purchasesList) {

            Logger.log(TAG, "NewTranstid:"+ purchase.getOrderId() + ";pid" + purchase.getSkus() + ";time:" + purchase.getPurchaseTime());

            for(String productId : purchase.getSkus())
            {
                SkuDetails skuDetail = localSkuDetailsMap.get(productId);

                String  transInfo = getTransInfo(purchase,productId);
                if(!transInfo.isEmpty())
                    IAPUtils.runNativeOnNewTrans(transInfo);
                else
                    Logger.log(TAG,"新增本地订单失败！");
            }
        }
    }

    /**
     * Returns the price string from the cached details. It gives an empty string when nothing is
     * cached or the id is unknown, so details must be loaded before prices are shown.
     */
    public String getPrice(String productId) {
        Logger.log(TAG, "getPrice:  productId :" + productId);
        if (localSkuDetailsMap.size() == 0) {
            return "";
        }
        if (!localSkuDetailsMap.containsKey(productId)) {
            return "";
        }
        return localSkuDetailsMap.get(productId).getPrice();
    }

    // 初始化 billing service
    public void connectToPlayBillingService() {
        Logger.log(TAG, "connectToPlayBillingService");
        // Connects only when the client is not ready, so repeated calls from addCallback or
        // logErrorType leave a live connection alone. The runnable here just logs; the product
        // query comes from startServiceConnection itself.
        if (!myBillingClient.isReady()) {
            startServiceConnection(() -> Logger.log(TAG, "Setup successful. Querying inventory."));
        } else {
            Logger.log(TAG, "myBillingClient.isReady.");
        }
    }

    //google billing client 连接
    private void startServiceConnection(final Runnable executeOnSuccess) {
        // Each call starts a new connection attempt with its own listener, and the runnable runs
        // only when setup returns OK.
        myBillingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Logger.log(TAG, "Setup finished");
                //初始化 结束
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The billing client is ready. You can query purchases here.
                    if (executeOnSuccess != null) {
                        executeOnSuccess.run();
                    }

                    // After the caller's request, every successful setup also asks IAPUtils to
                    // query products and purchases again, so a reconnect made by
                    // executeServiceRequest triggers a full refresh too.
                    IAPUtils.querySkuDetailsAndPurchases();
                }

                // This runs for OK as well, where it only logs success.
                logErrorType(billingResult);
            }

            // A dropped connection is not handled here; the next executeServiceRequest finds the
            // client not ready and reconnects.
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    //请求 sku detail
    private void requestSkuDetails(SkuDetailsParams.Builder queryDetailsParams,
                                   final String productType,
                                   final Map<String, SkuDetails> allSkuDetailsMap,
                                   final Runnable executeOnSuccess) {
        // Results arrive asynchronously and handleSkuDetailsResponse merges them into the map the
        // caller passed in.
        myBillingClient.querySkuDetailsAsync(queryDetailsParams.build(),
                (billingResult, skuDetailsList) -> handleSkuDetailsResponse(productType,
                        allSkuDetailsMap,
                        executeOnSuccess,
                        billingResult, skuDetailsList));
    }

    //获取成功，sku detail callback
    private void handleSkuDetailsResponse(final String productType,
                                          final Map<String, SkuDetails> allSkuDetailsMap,
                                          final Runnable executeOnSuccess,
                                          final BillingResult billingResult,
                                          final List<SkuDetails> skuDetailsList) {

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (skuDetailsList != null && skuDetailsList.size() > 0) {
                Logger.log(TAG, "sku detail list:  "+ skuDetailsList.toString());
                for (SkuDetails skuDetails : skuDetailsList
                ) {
                    // Entries are keyed by SKU, so a SKU returned again replaces its earlier
                    // entry. A failed query leaves the map unchanged but still continues below.
                    allSkuDetailsMap.put(skuDetails.getSku(), skuDetails);

                }
            }
        } else {
            Logger.log(TAG, "Unsuccessful query for type: " + productType + ". Error code: " + billingResult.getResponseCode());
        }

        // A non-null runnable takes over storing, as storeSkuDetailsAndQueryInApp does. With null,
        // the map is stored only when it is non-empty, so an empty result keeps the previous
        // localSkuDetailsMap.
        if (executeOnSuccess != null) {
            executeOnSuccess.run();
        } else {
            if (allSkuDetailsMap.size() == 0) {
                Logger.log(TAG, "sku error: no sku " + billingResult.getDebugMessage());
            } else {
                Logger.log(TAG, "storing sku list locally");
                // store the sku details
                storeSkuDetailsLocally(allSkuDetailsMap);
            }
        }
    }


    /**
     * query sub and inapp purchase
     */
    public void queryPurchasesAsync() {
        // In-app purchases are queried first, then subscriptions; each query separately waits for
        // a ready client.
        queryPurchasesAsync(PRODUCT_TYPE_INAPPS);
        queryPurchasesAsync(PRODUCT_TYPE_SUBSCRIPTION);
    }

    //service request
    private void queryPurchasesAsync(final String skuType) {
        // Deferred until the client is connected; if setup fails the query is dropped.
        executeServiceRequest(() -> queryPurchasesOfType(skuType));
    }

    //query purchase sub or inapp
    private void queryPurchasesOfType(String skuType) {

        // Each call empties the queue of purchases waiting for onSignatureVerified before its
        // asynchronous query refills it with unacknowledged purchases.
        myPurchasesResultList.clear();
        final List<Purchase> purchasesResultList = new ArrayList<>();
        // Only the in-app type takes the first branch; any other type is queried as subscriptions,
        // and only when the device supports them.
        if (skuType == BillingClient.SkuType.INAPP) {
            myBillingClient.queryPurchasesAsync(skuType, new PurchasesResponseListener() {
                @Override
                public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchasesList) {
                    Logger.log(TAG, "Local Query Purchase List Size: " + purchasesList.size());

                    // Each owned purchase goes through handlePurchasesHistory, which queues
                    // unacknowledged purchases again and reports acknowledged ones again.
                    for (Purchase purchase : purchasesList) {
                        handlePurchasesHistory(purchase);

                    }

                }

            });
        } else if (areSubscriptionsSupported()) {

            myBillingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, new PurchasesResponseListener() {
                @Override
                public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchasesList) {
                    Logger.log(TAG, "Local Query Purchase List Size: " + purchasesList.size());

                    for (Purchase purchase : purchasesList) {
                        handlePurchasesHistory(purchase);
                    }

                }
            });
        }

    }

    //查詢 历史購買 手動補單
    private void handlePurchasesHistory(Purchase purchase) {

        // Only PURCHASED entries are processed; pending ones are skipped.
        int _purchaseState = purchase.getPurchaseState();
        if(_purchaseState == Purchase.PurchaseState.PURCHASED){

            Logger.log(TAG,"没有完成服务器校验的继续.");

            // An unacknowledged purchase follows the same path as a fresh one, queued and then
            // reported, so verification can still consume or acknowledge it.
            if(!purchase.isAcknowledged())
            {
                if(purchase.getOriginalJson() != null)
                {
                    //add purchaselist
                    this.handlePurchase(purchase);
                    //call native method;
                    runNativeOnPurchased(purchase);
                }

            }else{
                // Acknowledged purchases are restored per SKU. Non-consumables get an extra
                // alter-transaction report in the first block, and every SKU with cached details
                // is then reported again and marked as subscribed, whatever its type.
                for(String productID : purchase.getSkus())
                {

                    if(IAPUtils.getProductType(productID) != IAPUtils.ProductType.Consumables){

                        Logger.log(TAG,"恢复非消耗品数据:"+productID);
                        String transInfo = getTransInfo(purchase,productID);
                        if(!transInfo.isEmpty()){
                            IAPUtils.runNativeOnAlterTrans(transInfo);
                        }else{
                            Logger.log(TAG,"恢复非消耗品数据:"+productID);
                        }

                    }

                    String transInfo = getTransInfo(purchase,productID);
                    if(!transInfo.isEmpty()){
                        Logger.log(TAG,"更新订单" + transInfo);
                        IAPUtils.runNativeOnAlterTrans(transInfo);
                        IAPUtils.runNativeOnSetSubscribe(productID, true);
                    }

                }
            }

        }

    }

    //寻求购买历史
    private void getPurchaseHistory() {
        myBillingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.SUBS,
                new PurchaseHistoryResponseListener() {
                    @Override
                    public void onPurchaseHistoryResponse(BillingResult billingResult,
                                                          List<PurchaseHistoryRecord> list) {

                        // check billingResult
                        // process returned purchase list
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            Logger.log(TAG, "ss");
                            for (PurchaseHistoryRecord record : list
                            ) {
                                record.getPurchaseToken();
                            }
                        }

                    }

                });
    }

    //购买
    public void initiatePurchaseFlow(Activity activity, SkuDetails skuDetails) {
        final String productType = skuDetails.getType();
        // && binds tighter than ||, so subscriptions need device support while in-app products
        // always pass. Any other type does nothing and reports no failure.
        boolean canPurchase = productType.equals(BillingClient.SkuType.SUBS) && areSubscriptionsSupported() || productType.equals(BillingClient.SkuType.INAPP);
        if (canPurchase) {
            // Cached before launching so onPurchasesUpdated can report this product's JSON if the
            // flow fails.
            cachedPurcasingSkuDetails = skuDetails;

            executeServiceRequest(() -> launchPurchaseFlow(skuDetails, activity));
        }
    }

    //按 productId 购买，client 未就绪时重建 client
    public void initiatePurchaseFlow(Activity activity, String productId) {
        // Needs cached details for the id and a ready client. The details are rebuilt from their
        // JSON into a new SkuDetails before the call is delegated.
        SkuDetails skuDetails = localSkuDetailsMap.get(productId);
        if (skuDetails != null && skuDetails.getOriginalJson() != null && myBillingClient.isReady()) {
            try {
                initiatePurchaseFlow(activity, new SkuDetails(skuDetails.getOriginalJson()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
        }
        // If either condition is missing, failure code 3 is reported at once and recovery starts
        // so a later attempt can succeed.
        Logger.log(TAG, "OriginalJson  null，不能发起购买");
        IAPUtils.runNativeOnFailed("", 3);
        if (!myBillingClient.isReady()) {
            // A client that is not ready is closed and replaced by a new one with the same
            // listener, then connected. A ready client with missing details only triggers a new
            // product query.
            myBillingClient.endConnection();
            BillingClient.Builder builder = BillingClient.newBuilder(context);
            builder.enablePendingPurchases();
            builder.setListener(this);
            myBillingClient = builder.build();
            connectToPlayBillingService();
        } else {
            IAPUtils.querySkuDetailsAndPurchases();
        }
    }

    /**
     * to launch google intent
     */
    private void launchPurchaseFlow(SkuDetails skuDetails, Activity activity) {
        Logger.log(TAG, "Launching in-app purchase flow.");

        BillingFlowParams.Builder flowParamsBuilder = BillingFlowParams.newBuilder();
        flowParamsBuilder.setSkuDetails(skuDetails);
        BillingFlowParams mFlowParams = flowParamsBuilder.build();

        // Set before the flow opens; this class never resets it.
        IAPUtils.isBilling = true;

        myBillingClient.launchBillingFlow(activity, mFlowParams);
    }

    // 查询purchase 或者sub
    public void querySkuDetailsAndPurchases(final List<String> inAppSkuList, List<String> subsSkuList) {
        // Waits for a ready client, then loads details for both lists. Each list's completion
        // stores the details and queries purchases of that type.
        executeServiceRequest(() -> querySkuDetailsAndPurchasesLogged(inAppSkuList, subsSkuList));

    }

    public void queryPurchasesHistory() {

        // Returns at once when the client is not ready; unlike executeServiceRequest, this path
        // does not reconnect.
        if (!myBillingClient.isReady()) {
            return;
        }
        //查询历史购买记录
        Purchase.PurchasesResult _result = myBillingClient.queryPurchases("inapp");
        List<Purchase> allPurchases = _result.getPurchasesList();
        if (allPurchases != null && allPurchases.size() > 0) {
            for (Purchase purchase : allPurchases
            ) {
                handlePurchasesHistory(purchase);
            }
        }
    }

    private void querySkuDetailsAndPurchasesLogged(List<String> inAppSkuList, List<String> subsSkuList) {
        Logger.log(TAG, "querySkuDetailsAndPurchases.");
        querySkuDetailsInner(inAppSkuList, subsSkuList);
    }

    private boolean areSubscriptionsSupported() {
        // Asked on every call rather than cached; a non-OK answer also raises a billing error
        // before returning false.
        BillingResult billingResult = myBillingClient
                .isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Logger.log(TAG, "areSubscriptionsSupported() got an error response: "
                    + billingResult.getResponseCode());
            notifyBillingError("Subscriptions are not supported");
        }
        return billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
    }

    private void executeServiceRequest(Runnable runnable) {
        // Runs immediately when ready; otherwise the runnable waits for a successful setup and is
        // dropped if setup fails.
        if (myBillingClient.isReady()) {
            Logger.log(TAG, "executeServiceRequest 1");
            runnable.run();
        } else {
            // If billing service was disconnected, we try to reconnect 1 time.
            Logger.log(TAG, "executeServiceRequest 2");
            startServiceConnection(runnable);
        }
    }

    //先查 subs 再查 inapp
    private void querySkuDetails() {
        final Map<String, SkuDetails> allSkuDetailsMap = new HashMap<>();
        List<String> skuList = BillingConstants.getSkuList(PRODUCT_TYPE_SUBSCRIPTION);
        SkuDetailsParams.Builder querySubsDetailsParams = SkuDetailsParams.newBuilder();
        querySubsDetailsParams.setSkusList(skuList);
        querySubsDetailsParams.setType(PRODUCT_TYPE_SUBSCRIPTION);
        // Both queries share one map, so the in-app step adds to the subscription results. The
        // in-app step passes no runnable, so handleSkuDetailsResponse stores the combined map
        // itself.
        querySkuDetailsAsync(allSkuDetailsMap, querySubsDetailsParams, PRODUCT_TYPE_SUBSCRIPTION,
                () -> queryInAppSkuDetails(allSkuDetailsMap));
    }

    private void queryInAppSkuDetails(final Map<String, SkuDetails> allSkuDetailsMap) {
        List<String> skuList = BillingConstants.getSkuList(PRODUCT_TYPE_INAPPS);
        SkuDetailsParams.Builder queryInAppDetailsParams = SkuDetailsParams.newBuilder();
        queryInAppDetailsParams.setSkusList(skuList);
        queryInAppDetailsParams.setType(PRODUCT_TYPE_INAPPS);
        querySkuDetailsAsync(allSkuDetailsMap, queryInAppDetailsParams, PRODUCT_TYPE_INAPPS, null);
    }

    /**
     * 再次 query skudetail and query purchase
     *
     * @param inAppSkuList
     * @param subsSkuList
     */
    private void querySkuDetailsInner(final List<String> inAppSkuList, final List<String> subsSkuList) {
        // Both queries are issued without waiting for each other and share this map, and each
        // completion copies the whole map into the cache. For example, if in-app {a, b} returns
        // first, the cache becomes {a, b}; when subs {s} follows, the map becomes {a, b, s} and so
        // does the cache.
        final Map<String, SkuDetails> allSkuDetailsMap = new HashMap<>();

        Logger.log(TAG, "querySkuDetailsInner: " + inAppSkuList.toString());

        SkuDetailsParams.Builder queryInAppDetailsParams =
                SkuDetailsParams.newBuilder();
        queryInAppDetailsParams
                .setSkusList(inAppSkuList)
                .setType(PRODUCT_TYPE_INAPPS);

        // sku detail
        querySkuDetailsAsync(allSkuDetailsMap, queryInAppDetailsParams, PRODUCT_TYPE_INAPPS,
                () -> storeSkuDetailsAndQueryInApp(allSkuDetailsMap));

        SkuDetailsParams.Builder querySubsDetailsParams = SkuDetailsParams.newBuilder();
        querySubsDetailsParams
                .setSkusList(subsSkuList)
                .setType(PRODUCT_TYPE_SUBSCRIPTION);

        querySkuDetailsAsync(allSkuDetailsMap, querySubsDetailsParams, PRODUCT_TYPE_SUBSCRIPTION,
                () -> storeSkuDetailsAndQuerySubs(allSkuDetailsMap));
    }

    private void querySkuDetailsAsync(Map<String, SkuDetails> allDetailsMap,
                                      SkuDetailsParams.Builder queryDetailsParams,
                                      String productType,
                                      Runnable callback) {
        executeServiceRequest(() -> requestSkuDetails(queryDetailsParams, productType, allDetailsMap, callback));
    }

    private void storeSkuDetailsAndQuerySubs(final Map<String, SkuDetails> allSkuDetailsMap) {
        Logger.log(TAG, "purchaseSUBS.");
        storeSkuDetailsLocally(allSkuDetailsMap);
        queryPurchasesAsync(PRODUCT_TYPE_SUBSCRIPTION);
    }

    private void storeSkuDetailsAndQueryInApp(final Map<String, SkuDetails> allSkuDetailsMap) {
        Logger.log(TAG, "purchaseINPP.");
        storeSkuDetailsLocally(allSkuDetailsMap);
        queryPurchasesAsync(PRODUCT_TYPE_INAPPS);
    }

    private void storeSkuDetailsLocally(final Map<String, SkuDetails> skuDetailsMap) {
        // Replaces the cache rather than merging into it, so a SKU missing from the given map
        // disappears from getPrice and from the purchase lookups.
        localSkuDetailsMap.clear();
        for (String sks : skuDetailsMap.keySet()
        ) {
            SkuDetails skd = skuDetailsMap.get(sks);
            localSkuDetailsMap.put(sks,skd);
        }
    }


    /**
     * Check validation
     *
     * @param productId
     */
    public void onSignatureVerified(final String productId) {
        // For every queued purchase that contains the id, a consumable product is consumed and any
        // other product is acknowledged. Purchases stay in myPurchasesResultList afterwards; a
        // repeated call for a consumable is skipped by the token set in
        // handleConsumablePurchasesAsync.
        for (Purchase purchase : myPurchasesResultList) {
            Logger.log(TAG, "onSignatureVerified: " + purchase.getSkus() + " productId :" + productId);
            for (String purchaseProductId : purchase.getSkus()) {
                if (purchaseProductId.equals(productId)) {
                    Logger.log(TAG, "onSignatureVerified 1: " + purchaseProductId + " productId :" + productId);

                    if (IAPUtils.getProductType(productId) == IAPUtils.ProductType.Consumables) {
                        handleConsumablePurchasesAsync(purchase);
                    } else {
                        acknowledgeNonConsumablePurchasesAsync(purchase);
                    }
                }
            }
        }
    }

    private void handleConsumablePurchasesAsync(final Purchase purchase) {
        // The token set is created on first use, and a token already scheduled returns early, so
        // this method never consumes the same purchase twice. Each token is added before the
        // asynchronous consume and stays in the set whatever the result.
        if (tokensToBeConsumed == null) {
            tokensToBeConsumed = new HashSet<>();
        } else if (tokensToBeConsumed.contains(purchase.getPurchaseToken())) {
            Logger.log(TAG, "Token was already scheduled to be consumed - skipping...");
            return;
        }
        tokensToBeConsumed.add(purchase.getPurchaseToken());
        // The listener only logs; a failed consume is not reported to IAPUtils.
        ConsumeResponseListener listener = (responseCode, purchaseToken) -> {
            if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                Logger.log(TAG, "onConsumeResponse, Purchase Token: " + purchaseToken + " json :" + purchase.getOriginalJson());
            } else {
                Logger.log(TAG, "onConsumeResponse: " + responseCode.getDebugMessage());
            }
        };
        executeServiceRequest(() -> consumePurchase(purchase, listener));
    }

    private void consumePurchase(Purchase purchase, ConsumeResponseListener listener) {
        ConsumeParams.Builder consumeParams =
                ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken());
        myBillingClient.consumeAsync(consumeParams.build(), listener);
    }

    private void acknowledgePurchase(Purchase purchase) {
        AcknowledgePurchaseParams.Builder params = AcknowledgePurchaseParams.newBuilder();
        params.setPurchaseToken(purchase.getPurchaseToken());
        AcknowledgePurchaseParams acknowledgePurchaseParams = params.build();

        // The acknowledgement result is only logged.
        myBillingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {
            // Purchase acknowledged
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                Logger.log(TAG, "onAcknowledgePurchaseResponse: "
                        + billingResult.getResponseCode());
            } else {
                Logger.log(TAG, "onAcknowledgePurchaseResponse: "
                        + billingResult.getDebugMessage());
            }
        });
    }

    private void acknowledgeNonConsumablePurchasesAsync(Purchase purchase) {
        executeServiceRequest(() -> acknowledgePurchase(purchase));
    }

    /**
     * Holds the purchase until onSignatureVerified consumes or acknowledges it;
     * queryPurchasesOfType empties the list.
     */
    private void handlePurchase(Purchase purchase) {
        // handle when sign is ok
        myPurchasesResultList.add(purchase);
    }

    // 验证
    private boolean isSignatureValid(Purchase purchase) {
        return true;
    }

    private void notifyBillingError(String error) {
    }

    @Override
    public void addCallback(BillingCallback callback) {
        // Each registration also makes sure the client is connected; connectToPlayBillingService
        // does nothing when the client is already ready.
        billingCallbacks.add(callback);
        connectToPlayBillingService();

    }

    @Override
    public void removeCallback(BillingCallback callback) {
        billingCallbacks.remove(callback);
        // Removing the last callback ends the connection, and a later addCallback calls
        // connectToPlayBillingService again.
        if (billingCallbacks.size() == 0) {
            onDestroy();
        }
    }

    public void onResume() {
        Logger.log(TAG, "onResume the manager.");
        // Runs the synchronous in-app check again, so unacknowledged and restored purchases are
        // handled on each resume; it does nothing while the client is not ready.
        queryPurchasesHistory();
    }

    public void onDestroy() {
        Logger.log(TAG, "Destroying the manager.");
        // Ends only a ready connection and keeps the client field in place.
        if (myBillingClient != null && myBillingClient.isReady()) {
            myBillingClient.endConnection();
        }

    }

    //错误回调
    private void logErrorType(BillingResult billingResult) {
        // Maps a response code to a log line, a billing error or a recovery step.
        // SERVICE_DISCONNECTED reconnects, and ITEM_ALREADY_OWNED queries both purchase types
        // again.
        switch (billingResult.getResponseCode()) {
            case BillingClient.BillingResponseCode.OK:
                Logger.log(TAG, "Setup successful!");
                break;

            case BillingClient.BillingResponseCode.USER_CANCELED:
                Logger.log(TAG, "User has cancelled Purchase!");
                break;

            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                notifyBillingError("No internet");
                break;

            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                Logger.log(TAG, "Product is not available for purchase");
                break;

            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                notifyBillingError("Google Play service disconnected");
                connectToPlayBillingService();
                break;

            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                Logger.log(TAG, "Billing unavailable. " + billingResult.getDebugMessage());
                break;

            case BillingClient.BillingResponseCode.ERROR:
                Logger.log(TAG, "fatal error during API action");
                break;

            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                Logger.log(TAG, "Failure to purchase since item is already owned");
                queryPurchasesAsync();

                break;

            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                Logger.log(TAG, "Failure to consume since item is not owned");
                break;

            case BillingClient.BillingResponseCode.SERVICE_TIMEOUT:
                Logger.log(TAG, "Billing service timeout occurred");
                break;

            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                Logger.log(TAG, "Billing feature is not supported on your device");
                break;

            default:
                Logger.log(TAG, "Billing unavailable. Please check your device");
                break;
        }

    }

}
