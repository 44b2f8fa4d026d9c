// Stand-in for the Google Play Billing library 5 (host service, not served): the connection callbacks of a billing client.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
