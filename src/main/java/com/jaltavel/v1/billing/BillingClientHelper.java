/*
 * Wraps a Play Billing client for one caller-supplied listener. The constructor builds the client
 * with this object as its purchase listener and connects, telling the listener when setup
 * succeeds. Requests go through executeWhenReady, which reconnects first whenever billingReady is
 * false. Purchases from the purchase flow and from queryAllPurchases both pass through
 * onPurchasesUpdated, which keeps only signature-checked purchases in a shared list and hands that
 * list to the listener. The static purchaseInProgress flag is shared state that launchBillingFlow
 * sets.
 */
package com.jaltavel.v1.billing;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.bytsh.bytshlib.utilcode.util.LogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BillingClientHelper implements PurchasesUpdatedListener
{
   
    private static String TAG = "BillingManager";
    /**
     * Receives setup completion and every purchase update; it is fixed at construction.
     */
    private final BillingListener listener;

    /**
     * Purchases that passed verifySignature; it grows with each update and is cleared only in
     * processPurchases.
     */
    private final List<Purchase> purchases = new ArrayList<>();
    private BillingClient billingClient;
    /**
     * true after a setup succeeds and false after a disconnect, so executeWhenReady knows whether
     * to reconnect.
     */
    public boolean billingReady;

    /**
     * -1 until the first setup finishes, then the result code of the latest setup attempt.
     */
    private int lastResponseCode = -1;

    private static String publicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
   
    /**
     * Set when a purchase flow is launched.
     */
    public static boolean purchaseInProgress = false;

    public static boolean restoring = false;
    
    /**
     * onPurchasesUpdated receives the helper's verified list rather than the raw purchases;
     * onBillingClientSetupFinished fires only after the constructor's connection succeeds.
     */
    public interface BillingListener
    {
        public void onPurchasesUpdated(int responseCode, List<Purchase> purchases);

        public void onBillingClientSetupFinished();
    }
    /**
     * Creates a new {@link BillingClientHelper}
     *
     * @param activity
     * The context creating the helper.
     * @param listener
     * The listener to return Billing responses to.
     */
    public BillingClientHelper(Context activity, BillingListener listener) {
        Log.d(TAG, "Creating Billing client.");
        this.listener = listener;
        BillingClient.Builder builder = BillingClient.newBuilder(activity);
        builder.b();
        // Registers this object, so purchase results reach the onPurchasesUpdated method below.
        builder.setListener(this);
        billingClient = builder.a();
        Log.d(TAG, "Starting setup.");
        startConnection(new Runnable() {
                            @Override
                            public void run() {
                                listener.onBillingClientSetupFinished();
                                Log.d(BillingClientHelper.TAG, "Setup successful. Querying inventory.");
                            }
                        });
    }

    /**
     * Connects to the GPlay billing service.
     *
     * @param executeOnSuccess
     * Operation to execute when the connection succeeds.
     */
    public void startConnection(final Runnable executeOnSuccess) 
   
    {

        billingClient.startConnection(new BillingClientStateListener() {
                            @Override
                            public void onBillingSetupFinished(BillingResult billingResponse) {
                                Log.d(BillingClientHelper.TAG, "Setup finished. Response code: " + billingResponse.b());
                                // Only a zero result marks the client ready and runs the pending
                                // operation; any other result leaves billingReady unchanged and
                                // drops the operation.
                                if (billingResponse.b() == 0) {
                                    billingReady = true;
                                    if (executeOnSuccess != null) {
                                        executeOnSuccess.run();
                                    }
                                }
                                // The code is recorded after the success branch, so it is stored
                                // for failed setups as well.
                                lastResponseCode = billingResponse.b();
                                Bundle params = new Bundle();
                                params.putString("Response_code", lastResponseCode+"");
                                
                                
                            }

                            @Override
                            public void onBillingServiceDisconnected() {
                                // Clearing the flag makes the next executeWhenReady call reconnect
                                // before running its operation.
                                billingReady = false;
                            }

                        }
            
        );
    }

    /**
     * Executes the provided {@link Runnable} immediately if the service is connected, otherwise
     * starts a new connection and executes it once the setup succeeds.
     *
     * @param executeOnConnected
     * Operation to execute.
     */
    private void executeWhenReady(Runnable executeOnConnected) {
        if (billingReady) {
            executeOnConnected.run();
            return;
        }
        // The operation waits for the new connection and runs only if that setup succeeds.
        startConnection(executeOnConnected);
    }


    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A zero result verifies each reported purchase, 1 is logged as a cancelled flow, and any
        // other code is logged as unknown.
        if (billingResult.b() == 0) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.b() == 1) {
            LogUtils.i(TAG, "onPurchasesUpdated() - user cancelled the purchase flow - skipping");
        } else {
            LogUtils.w(TAG, "onPurchasesUpdated() got unknown resultCode: " + billingResult.b());
        }
        // The listener is called for every result, always with the accumulated verified list; a
        // purchase reported twice is added twice.
        listener.onPurchasesUpdated(billingResult.b(), this.purchases);
    }


    /**
     * Acknowledges the purchase identified by the given token.
     *
     * @param purchaseToken
     * Token identifying the purchase.
     */
    public void consumePurchase(final String purchaseToken) {
        // Despite its name, this method acknowledges the purchase; the acknowledgement result is
        // only logged.
        final AcknowledgePurchaseResponseListener listener =

                new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                        LogUtils.i("BillingManager", billingResult.b() + "/" + billingResult.a());
                    }
                };

        executeWhenReady(new Runnable() {
                            @Override
                            public void run() {
                                AcknowledgePurchaseParams.Builder builder = AcknowledgePurchaseParams.b();
                                builder.setPurchaseToken(purchaseToken);
                                AcknowledgePurchaseParams params = builder.a();
                                billingClient.acknowledgePurchase(params, listener);
                            }
                        }
            

            );
    }


    /**
     * Delegates to consumePurchase, which performs the acknowledgement.
     */
    public void acknowledgePurchase(String purchaseToken) {
        consumePurchase(purchaseToken);
    }

    /**
     * Clearing billingReady means any later request reconnects through executeWhenReady.
     */
    public void disconnect() {
        billingClient.endConnection();
        billingReady = false;
    }

    /**
     * Verifies that the purchase was signed correctly for this developer's public key.
     */
    private boolean verifySignature(String base64Key, String signedData, String signature) {

        // Throws instead of verifying when the key contains that marker text.
        if (base64Key.contains("CONSTRUCT_YOUR")) {
            throw new RuntimeException(
                    "Please update your app's public key at: BASE_64_ENCODED_PUBLIC_KEY");
        }
        try {
            return SignatureVerifier.verifyPurchase(base64Key, signedData, signature);
        } catch (IOException e) {
            LogUtils.e(TAG, "Got an exception trying to validate a purchase: " + e);
            return false;
        }
    }

    /**
     * A purchase that fails verification is logged and left out of the list the listener sees.
     */
    private void handlePurchase(Purchase purchase) {
        if (!verifySignature(publicKey, purchase.a(), purchase.e())) {
            LogUtils.i(TAG, "Got a purchase: " + purchase + "; but signature is bad. Skipping...");
            return;
        }

        Log.d(TAG, "Got a verified purchase: " + purchase);
        purchases.add(purchase);
    }
    /**
     * Replaces the verified list with the given purchases by clearing it and then running them
     * through onPurchasesUpdated with a success result, so they get the same checks and listener
     * call as new purchases.
     */
    private void processPurchases(List<Purchase> allPurchases) {

        if (billingClient == null) {
            return;
        }

        purchases.clear();

        // Emulate a Response code: by constructing a BillingResult

        BillingResult.Builder builder = BillingResult.c();

        builder.setResponseCode(0);
        BillingResult result = builder.a();
        onPurchasesUpdated(result, allPurchases);
    }
    /**
     * Query Google Play Billing for existing in-app purchases and subscriptions and report them
     * through {@link #onPurchasesUpdated}.
     */
    public void queryAllPurchases() {

        // 查询 INAPP
        BillingClient inAppClient = billingClient;
        QueryPurchasesParams.Builder inAppBuilder = QueryPurchasesParams.a();
        inAppBuilder.setProductType("inapp");

        // The subscription query starts inside the one-time product callback, and both callbacks
        // add to the same allPurchases list; a failed or empty result adds nothing.
        inAppClient.queryPurchasesAsync(inAppBuilder.a(), (inAppResult, inAppPurchases) -> {
            final List<Purchase> allPurchases = new ArrayList<>();
            if (inAppResult.b() == 0 && inAppPurchases.size() > 0) {
                allPurchases.addAll(inAppPurchases);
            }

            // 查询SUBS
            if (areSubscriptionsSupported2()) {
                BillingClient subsClient = billingClient;
                QueryPurchasesParams.Builder subsBuilder = QueryPurchasesParams.a();
                subsBuilder.setProductType("subs");

                subsClient.queryPurchasesAsync(subsBuilder.a(), (subsResult, subsPurchases) -> {
                    if (subsResult.b() == 0 && subsPurchases.size() > 0) {
                        allPurchases.addAll(subsPurchases);
                    }
                    // The merged list is processed only after the subscription query returns.
                    processPurchases(allPurchases);
                });
            }
        });
    }

    /**
     * Returns true only when the feature check returns 0; any other result is logged.
     */
    public boolean areSubscriptionsSupported2() {
        BillingResult billingResult = billingClient.isFeatureSupported("subscriptions");
        if (billingResult.b() != 0) {
            LogUtils.w(TAG, "areSubscriptionsSupported() got an error response: " + billingResult.b());
        }
        return billingResult.b() == 0;
    }

    /**
     * Starts the purchase flow for the given product.
     */
    public void launchPurchaseFlow(Activity activity, final ProductDetails skuDetails) {
        // Passes no old product, so launchBillingFlow receives null for oldSku.
        launchBillingFlow(activity, skuDetails, null);
    }

    /**
     * Starts the purchase flow for the given product.
     */
    public void launchBillingFlow(Activity activity, final ProductDetails skuDetails,
                                  String oldSku) {
        if (skuDetails == null) {
            return;
        }

        // The flag is set before the parameters are checked, so it is true even when the method
        // returns early below.
        purchaseInProgress = true;

        System.currentTimeMillis();

        List<BillingFlowParams.ProductDetailsParams> paramsList = null;

        // skuDetails.c() is compared with "subs" and "inapp"; any other value leaves paramsList
        // null and nothing launches.
        if (TextUtils.equals("subs", skuDetails.c())) {
            if (skuDetails.d() != null && skuDetails.d().size() > 0) {
                // A subscription takes the offer token of its first SubscriptionOfferDetails
                // entry; with no entries, paramsList stays null.
                ProductDetails.SubscriptionOfferDetails offer = (ProductDetails.SubscriptionOfferDetails) skuDetails.d().get(0);
                String offerToken = offer.a();
                BillingFlowParams.ProductDetailsParams[] productParams = new BillingFlowParams.ProductDetailsParams[1];
                BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = BillingFlowParams.ProductDetailsParams.a();
                paramsBuilder.setProductDetails(skuDetails);
                paramsBuilder.setOfferToken(offerToken);
                productParams[0] = paramsBuilder.a();
                paramsList = Arrays.asList(productParams);
            }

        } else if (TextUtils.equals("inapp", skuDetails.c())) {
            BillingFlowParams.ProductDetailsParams[] productParams = new BillingFlowParams.ProductDetailsParams[1];
            BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = BillingFlowParams.ProductDetailsParams.a();
            paramsBuilder.setProductDetails(skuDetails);
            productParams[0] = paramsBuilder.a();
            paramsList = Arrays.asList(productParams);
        }

        if (paramsList == null || paramsList.size() <= 0) {
            return;
        }

        BillingFlowParams.Builder builder = BillingFlowParams.a();
        builder.setProductDetailsParamsList(paramsList);
        BillingFlowParams purchaseParams = builder.a();
        billingClient.launchBillingFlow(activity, purchaseParams);

    }


    /**
     * Queries the details of one product and passes the result to the listener.
     */
    public void querySkuDetails(final String productType, final String productId, final ProductDetailsResponseListener listener) {
        // Builds a query for exactly one product and forwards the response unchanged to the
        // caller's listener.
        Runnable queryRequest = new Runnable() {
            @Override
            public void run() {
                QueryProductDetailsParams.Builder builder = QueryProductDetailsParams.a();
                QueryProductDetailsParams.Product[] products = new QueryProductDetailsParams.Product[1];
                QueryProductDetailsParams.Product.Builder productBuilder = QueryProductDetailsParams.Product.a();
                productBuilder.b(productId);
                productBuilder.c(productType);
                products[0] = productBuilder.a();
                builder.setProductList(Arrays.asList(products));
                billingClient.queryProductDetailsAsync(builder.a(), new ProductDetailsResponseListener() {
                                    @Override
                                    public void onProductDetailsResponse(BillingResult billingResult,
                                                  List<ProductDetails> skuDetailsList) {
                                        listener.onProductDetailsResponse(billingResult, skuDetailsList);
                                               
                                    }
                                }
                );
            }
        };

        // Runs at once when connected, otherwise after a successful reconnect.
        executeWhenReady(queryRequest);
    }
}
