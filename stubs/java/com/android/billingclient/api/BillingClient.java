// Stand-in for the Google Play Billing library 5 (host service, not served): a client whose store lists the app's three products and sells nothing; only tests set purchases.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Imitates the Play Billing client with no Play Store behind it: products come from the fixed
 * PRODUCTS list, and purchases come only from setTestPurchases, which the real client lacks.
 */
public class BillingClient {
    private static final int SERVICE_DISCONNECTED = -1;
    private static final int OK = 0;
    private static final int USER_CANCELED = 1;
    private static final int ITEM_ALREADY_OWNED = 7;
    private static final int ITEM_NOT_OWNED = 8;

    private static final List<ProductDetails> PRODUCTS = Arrays.asList(
            ProductDetails.subscription("tidy_monthly", "P1M", "$2.99", 2990000L, "USD"),
            ProductDetails.subscription("tidy_yearly", "P1Y", "$9.99", 9990000L, "USD"),
            ProductDetails.oneTime("lifetime", "$19.99", 19990000L, "USD"));
    private static final List<Purchase> testPurchases = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean connected;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static void setTestPurchases(Purchase... purchases) {
        testPurchases.clear();
        testPurchases.addAll(Arrays.asList(purchases));
    }

    public void startConnection(BillingClientStateListener stateListener) {
        connected = true;
        // Always reports OK. The real client binds to the Play Store, can fail, and may later call
        // onBillingServiceDisconnected, which never happens here.
        handler.post(() -> stateListener.onBillingSetupFinished(result(OK, "")));
    }

    public void endConnection() {
        connected = false;
    }

    public BillingResult isFeatureSupported(String feature) {
        // Answers OK for any feature while connected, whereas the real client reports
        // FEATURE_NOT_SUPPORTED for a feature the device lacks.
        return connected ? result(OK, "") : disconnected();
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener detailsListener) {
        List<ProductDetails> found = new ArrayList<>();
        BillingResult outcome = connected ? result(OK, "") : disconnected();
        if (connected) {
            for (QueryProductDetailsParams.Product product : params.productList) {
                ProductDetails details = find(product.productId);
                if (details != null && details.c().equals(product.productType)) {
                    found.add(details);
                }
            }
        }
        handler.post(() -> detailsListener.onProductDetailsResponse(outcome, found));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener purchasesListener) {
        List<Purchase> owned = new ArrayList<>();
        BillingResult outcome = connected ? result(OK, "") : disconnected();
        if (connected) {
            for (Purchase purchase : testPurchases) {
                List<String> products = purchase.b();
                ProductDetails details = products.isEmpty() ? null : find(products.get(0));
                if (details != null && details.c().equals(params.productType)) {
                    owned.add(purchase);
                }
            }
        }
        handler.post(() -> purchasesListener.onQueryPurchasesResponse(outcome, owned));
    }

    /**
     * Opens no purchase screen and ignores the activity: an unowned product always ends as
     * USER_CANCELED through the listener.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!connected) {
            return disconnected();
        }
        boolean owned = false;
        for (BillingFlowParams.ProductDetailsParams productParams : params.productDetailsParamsList) {
            for (Purchase purchase : testPurchases) {
                owned |= purchase.b().contains(productParams.productDetails.b());
            }
        }
        if (owned) {
            BillingResult outcome = result(ITEM_ALREADY_OWNED, "Item is already owned");
            handler.post(() -> listener.onPurchasesUpdated(outcome, null));
            return outcome;
        }
        handler.post(() -> listener.onPurchasesUpdated(result(USER_CANCELED, "No purchase can be made here"), null));
        return result(OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        BillingResult outcome = connected ? result(ITEM_NOT_OWNED, "No purchase has this token") : disconnected();
        if (connected) {
            for (Purchase purchase : testPurchases) {
                if (purchase.d().equals(params.purchaseToken)) {
                    purchase.acknowledged = true;
                    outcome = result(OK, "");
                }
            }
        }
        BillingResult answer = outcome;
        handler.post(() -> ackListener.onAcknowledgePurchaseResponse(answer));
    }

    private static ProductDetails find(String productId) {
        for (ProductDetails details : PRODUCTS) {
            if (details.b().equals(productId)) {
                return details;
            }
        }
        return null;
    }

    private static BillingResult disconnected() {
        return result(SERVICE_DISCONNECTED, "Service is not connected");
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        BillingResult.Builder builder = BillingResult.c();
        builder.setResponseCode(responseCode);
        builder.setDebugMessage(debugMessage);
        return builder.a();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder b() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient a() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }
}
