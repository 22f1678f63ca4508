/*
 * Drives the in-app purchase bridge IAPUtils and its BillingManager without a connected billing
 * service. Purchases and response codes are fed straight into onPurchasesUpdated, and what the
 * bridge tells C++ is read back from Cpp log lines. setUp clears the static product lists, pid
 * map, dialog and billing flag, and runs PlatformInit.init on a new activity. It then takes
 * IAPUtils.mBillingManager and registers gem (type 0), noad (1) and vip (3). The billing client
 * never connects, so when a test needs a sku to look loaded, its details are put into
 * localSkuDetailsMap by hand.
 */
package com.belvalix.iap;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.belvalix.iap.billing.BillingManager;

import app.sdk.plugin.PlatformInit;
import app.util.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class IAPUtilsTest {

    /**
     * Subscription details with a 3-day free trial, a one-month period and a one-week introductory
     * period, used by the price and expiry checks.
     */
    private static final String VIP = "{\"productId\":\"vip\",\"type\":\"subs\",\"price\":\"$4.99\","
            + "\"freeTrialPeriod\":\"P3D\",\"subscriptionPeriod\":\"P1M\",\"introductoryPricePeriod\":\"P1W\"}";
    private static final String GEM = "{\"productId\":\"gem\",\"type\":\"inapp\",\"price\":\"$0.99\"}";

    private Activity activity;
    private BillingManager manager;

    @Before
    public void setUp() {
        Logger.debug = true;
        IAPUtils.mInappList.clear();
        IAPUtils.mSubsList.clear();
        IAPUtils.mPidMap.clear();
        IAPUtils.progressDialog = null;
        IAPUtils.isBilling = false;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlatformInit.init(activity);
        manager = IAPUtils.mBillingManager;
        // Entries are "sku,type" separated by spaces. As the second test shows, types 0 and 1 go
        // to the in-app list and types 2 and 3 to the subscription list.
        IAPUtils.ReqItemInfo("gem,0 noad,1 vip,3");
    }

    private static List<String> logs(String tag) {
        // Idles the main looper first, so callbacks posted there have logged.
        ShadowLooper.idleMainLooper();
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            out.add(item.msg);
        }
        return out;
    }

    private static Purchase purchase(String sku, int state, String token) throws Exception {
        // Builds a purchase from JSON with order id o-<sku>, purchase time 1000 ms, the given
        // state and token, and the fixed signature sig.
        return new Purchase("{\"orderId\":\"o-" + sku + "\",\"productId\":\"" + sku + "\",\"purchaseTime\":1000,"
                + "\"purchaseState\":" + state + ",\"purchaseToken\":\"" + token + "\"}", "sig");
    }

    private void update(int code, Purchase... purchases) {
        // With no purchases, null is passed as the list instead of an empty one.
        manager.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(code).build(),
                purchases.length == 0 ? null : Arrays.asList(purchases));
    }

    @Test
    public void paysThroughTheBridge() throws Exception {
        IAPUtils.startup();
        IAPUtils.querySkuDetailsAndPurchases();
        // No details are loaded and the client is not connected, so the payment fails at once with
        // code 3 and an empty first argument.
        IAPUtils.PayStart("gem");
        assertEquals(Collections.singletonList("nativeOnFailed(, 3)"), logs("Cpp"));

        Purchase p = purchase("gem", 0, "t1");
        // A completed purchase (state 0) is passed on without any started flow. C++ gets
        // nativeOnPurchased with the purchase JSON and the signature.
        update(BillingClient.BillingResponseCode.OK, p);
        List<String> cpp = logs("Cpp");
        assertEquals(2, cpp.size());
        assertTrue(cpp.get(1).startsWith("nativeOnPurchased({"));
        assertTrue(cpp.get(1).endsWith(", sig)"));
        assertTrue(cpp.get(1).contains("o-gem"));

        // Ending the payment of gem schedules its token for consumption; the set is read after the
        // looper has run.
        IAPUtils.PayEnd("gem");
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singleton("t1"), manager.tokensToBeConsumed);
    }

    @Test
    public void reqItemInfoSortsTypesAndPriceWaitsForDetails() throws Exception {
        // A second call appends: a (type 1) joins the in-app list after gem and noad, and b (type
        // 2) joins the subscriptions after vip.
        IAPUtils.ReqItemInfo("a,1 b,2");
        assertEquals(Arrays.asList("gem", "noad", "a"), IAPUtils.mInappList);
        assertEquals(Arrays.asList("vip", "b"), IAPUtils.mSubsList);
        assertEquals(IAPUtils.ProductType.Subscribe, IAPUtils.getProductType("b"));
        // The price stays empty until details for the sku are in localSkuDetailsMap; gem still has
        // none.
        assertEquals("", IAPUtils.getPrice("vip"));
        manager.localSkuDetailsMap.put("vip", new SkuDetails(VIP));
        assertEquals("$4.99", IAPUtils.getPrice("vip"));
        assertEquals("", IAPUtils.getPrice("gem"));
    }

    @Test
    public void payStartOfUnloadedSkuFailsAndRebuildsTheClient() throws Exception {
        // Each failed PayStart replaces the billing client with a new instance. This happens for
        // an unknown sku and also when details exist but the client is not ready.
        BillingClient first = manager.myBillingClient;
        IAPUtils.PayStart("nothing");
        BillingClient second = manager.myBillingClient;
        assertNotSame(first, second);
        // details stored, but the client is not ready: still not purchasable
        manager.localSkuDetailsMap.put("gem", new SkuDetails(GEM));
        IAPUtils.PayStart("gem");
        assertNotSame(second, manager.myBillingClient);
        assertEquals(Arrays.asList("nativeOnFailed(, 3)", "nativeOnFailed(, 3)"), logs("Cpp"));
        // A failed start leaves the billing flag false.
        assertFalse(IAPUtils.java_isBilling());
    }

    @Test
    public void purchaseUpdatesReachCpp() throws Exception {
        manager.localSkuDetailsMap.put("vip", new SkuDetails(VIP));
        // A new vip subscription yields two messages: nativeOnPurchased, whose JSON holds
        // transInfo as a string, then nativeOnNewTrans with the same transInfo.
        update(BillingClient.BillingResponseCode.OK, purchase("vip", 0, "t1"));
        List<String> cpp = logs("Cpp");
        String purchased = cpp.get(0);
        // Strips the call prefix and the ", sig)" suffix to leave the outer JSON.
        JSONObject outer = new JSONObject(purchased.substring("nativeOnPurchased(".length(), purchased.length() - ", sig)".length()));
        JSONObject trans = new JSONObject(outer.getString("transInfo"));
        // 1000 ms + (3 trial + 30 subscription + 7 intro) days
        assertEquals(String.valueOf(1000 + 40L * 86400000), trans.getString("expiresDate"));
        assertEquals("vip", trans.getString("sku"));
        // The details carry a free trial period, and the transaction reports isTrialPeriod 1.
        assertEquals(1, trans.getInt("isTrialPeriod"));
        assertEquals("nativeOnNewTrans(" + trans + ")", cpp.get(1));

        // A purchase in state 4 is reported as a failure with code 5.
        update(BillingClient.BillingResponseCode.OK, purchase("gem", 4, "t2"));
        assertTrue(logs("Cpp").contains("nativeOnFailed(, 5)"));

        SkuDetails gem = new SkuDetails(GEM);
        // Starting a flow for gem keeps its details. The cancel and the error that follow leave
        // one message naming gem, the last one: a failure with code 1 that carries the gem details
        // JSON.
        manager.initiatePurchaseFlow(activity, gem);
        update(BillingClient.BillingResponseCode.USER_CANCELED);
        update(BillingClient.BillingResponseCode.ERROR);
        cpp = logs("Cpp");
        assertEquals("nativeOnFailed(" + GEM + ", 1)", cpp.get(cpp.size() - 1));
        assertEquals(1, cpp.stream().filter(m -> m.contains("\"gem\"")).count());
    }

    @Test
    public void payEndConsumesConsumablesAndAcknowledgesOthers() throws Exception {
        // Two purchased tokens: t1 for gem (type 0) and t2 for noad (type 1).
        update(BillingClient.BillingResponseCode.OK, purchase("gem", 0, "t1"), purchase("noad", 0, "t2"));
        // Ending noad acknowledges it rather than consuming it, so no consume set exists yet.
        IAPUtils.PayEnd("noad");
        // acknowledging asks the (unready) client to connect first
        assertTrue(logs("Billing").contains("executeServiceRequest 2"));
        assertNull(manager.tokensToBeConsumed);
        // The second PayEnd for gem finds t1 already scheduled and skips it, so the set holds t1
        // once.
        IAPUtils.PayEnd("gem");
        IAPUtils.PayEnd("gem");
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singleton("t1"), manager.tokensToBeConsumed);
        assertTrue(logs("Billing").contains("Token was already scheduled to be consumed - skipping..."));
    }

    @Test
    public void progressDialogShowsAndHides() {
        // Cancelling before any dialog exists does not throw. A second build later reuses the same
        // dialog and shows it again.
        IAPUtils.cancelProgressDialog();
        IAPUtils.buildProgressDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertSame(IAPUtils.progressDialog, dialog);
        assertTrue(dialog.isShowing());
        IAPUtils.cancelProgressDialog();
        assertFalse(dialog.isShowing());
        IAPUtils.buildProgressDialog();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void flagsApplicationIdAndErrorNames() {
        IAPUtils.java_setIsBilling(true);
        assertTrue(IAPUtils.java_isBilling());
        // Under this test build, the application id is org.cocos2dx.lib.
        assertEquals("org.cocos2dx.lib", IAPUtils.java_getApplicationId());
        // Billing response codes map to their names, 0 to ok, -3 and 8 to their constants; an
        // unmapped code such as 9 gives "not define".
        assertEquals("ok", IAPUtils.errorCode2String(0));
        assertEquals("SERVICE_TIMEOUT", IAPUtils.errorCode2String(-3));
        assertEquals("ITEM_NOT_OWNED", IAPUtils.errorCode2String(8));
        assertEquals("not define", IAPUtils.errorCode2String(9));
    }
}
