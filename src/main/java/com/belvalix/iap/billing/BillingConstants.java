package com.belvalix.iap.billing;

import com.belvalix.iap.IAPUtils;

import java.util.List;

/**
 * The SKUs that IAPUtils.ReqItemInfo registered, by billing type.
 */
public class BillingConstants {

    public static List<String> getSkuList(String type) {
        // Any type other than "inapp" gets the subscription list; a null type throws.
        return type.equals("inapp") ? IAPUtils.mInappList : IAPUtils.mSubsList;
    }
}
