// Stand-in for the Google Play Billing library 5 (host service, not served): hears the outcome of acknowledging a purchase.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
