package com.belvalix.iap.billing;

/**
 * Receives billing errors as text.
 */
public interface BillingCallback {

    /**
     * Interface for IAP callback
     */
    void onBillingError(final String strError);
}
