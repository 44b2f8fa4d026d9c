/*
 * Runs in-app purchases through one shared BillingManager. initBillingClient creates a
 * BillingClientHelper whose setup callback fills ProductCache with subscription and lifetime
 * product details. queryAndPurchase launches a purchase from that cache, or fetches the details
 * first. The helper's purchase callback turns each result into a stored VIP record,
 * AppState.isPremium, broadcasts and a PurchaseEvent. A pending fetch, its 10-second timeout check
 * and launchBillingFlow share the static purchasing flag and one Handler, and initBillingClient
 * must run before queryAndPurchase because the fetch paths call getBillingClient() without a null
 * check.
 */
package com.jaltavel.v1.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.bytsh.bytshlib.base.ProgressDlg;
import com.bytsh.bytshlib.utilcode.util.LogUtils;
import com.jaltavel.v1.utility.AnalyticsUtils;
import com.jaltavel.v1.utility.AppState;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BillingManager {
    /**
     * Set to true just before a fetched product's flow is launched and read by the 10-second
     * timeout check; launchBillingFlow and each fetch reset it to false, and onPurchasesUpdated
     * sets it to true after a restore.
     */
    public static boolean purchasing = false;
    /**
     * Replaced on every getInstance call, so initBillingClient and the purchase callback use
     * whichever context was passed last before they run.
     */
    private Context context;
    static BillingManager instance;
    /**
     * Created once by initBillingClient and never set back to null, not even by disconnectBilling.
     */
    public BillingClientHelper billingClient;
    private ProgressDlg progressDlg;
    /**
     * Built with no looper argument, so it posts to the looper of the thread that first creates
     * the instance; it only carries the 10-second timeout checks, which every
     * removeCallbacksAndMessages(null) call drops.
     */
    private Handler handler = new Handler();

    private void setContext(Context context) {
        this.context = context;
    }

    /**
     * Creates the single instance lazily without locking, so calls are expected from one thread;
     * the context is overwritten even when the instance already exists.
     */
    public static BillingManager getInstance(Context context) {
        if (instance == null) {
            instance = new BillingManager();
        }
        instance.setContext(context);
        return instance;
    }

    /**
     * Does nothing until initBillingClient has created the client.
     */
    private void launchBillingFlow(Activity activity, ProductDetails productDetails) {
        if (billingClient != null) {

            // 启动购买流程
            purchasing = false;
            // Dropping the pending callbacks cancels the 10-second timeout check, so
            // VIP_GETPRODUCTLIST_10MORE is logged only when no flow was launched in time.
            handler.removeCallbacksAndMessages(null);

            billingClient.launchPurchaseFlow(activity, productDetails);
        }
    }

    /**
     * Picks one of four paths from the subscription flag and the cache. A subscription with an
     * empty subsDetails fetches details for skuId, and a subscription with a non-empty cache
     * launches straight from it. An in-app purchase with an empty inAppDetails fetches "lifetime",
     * and any other in-app purchase launches the cached entry. For example, asking for
     * "tidy_yearly" after onBillingReady has cached both subscriptions takes the second path with
     * no dialog.
     */
    public void queryAndPurchase(Activity activity, String skuId, boolean isSubscription) {
        long startTime = System.currentTimeMillis();

        if (ProductCache.subsDetails.size() == 0 && isSubscription) {
            // Kept in a field so the callback below can close it when the query returns no
            // products.
            progressDlg = new ProgressDlg(activity);
            progressDlg.showDialog();
            // 执行订阅商品列表获取
            purchasing = false;
            // Clears any timeout check left from an earlier request before a new one is posted
            // below.
            handler.removeCallbacksAndMessages(null);

            instance.getBillingClient().querySkuDetails("subs", skuId, new ProductDetailsResponseListener() {
                @Override
                public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {

                    // An empty or null list ends the attempt after logging billingResult.b(); no
                    // flow is launched and the timeout check stays pending.
                    if (list == null || list.size() <= 0) {
                        LogUtils.e("pay 得到订阅商品列表为空，错误：" + billingResult.b());
                        progressDlg.closeProgressDlg();

                        return;
                    }

                    // Every returned product is cached under its b() value, but only the one equal
                    // to skuId launches a flow, and only while the activity is still alive.
                    for (ProductDetails productDetails : list) {
                        ProductCache.subsDetails.put(productDetails.b(), productDetails);

                        if (productDetails.b().equals(skuId)) {
                            // 发起订阅
                            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                                purchasing = true;
                                // Launching cancels the pending timeout check through
                                // launchBillingFlow, so a successful fetch never reports
                                // VIP_GETPRODUCTLIST_10MORE.
                                launchBillingFlow(activity, productDetails);
                            }
                        }
                    }
                }
            });

            // 设置一个10秒的延时
            handler.postDelayed(() -> {
                // 检查当前上下文是否还有效
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing() && !purchasing) { // 请求超过10s仍然没有打开支付页面，报告一下
                    // Reached only if ten seconds pass with the activity alive, no launch has
                    // removed this callback, and purchasing is still false.
                    AnalyticsUtils.logEvent("VIP_GETPRODUCTLIST_10MORE");
                }
            }, 10 * 1000);
        } else if (isSubscription) {
            // 已缓存订阅商品列表，直接发起订阅
            LogUtils.e("pay 已缓存订阅商品列表，发起订阅");

            // Uses the cache filled by onBillingReady or an earlier fetch; unlike the fetch path,
            // it shows no progress dialog, checks no activity state and posts no timeout check.
            launchBillingFlow(activity, ProductCache.subsDetails.get(skuId));
        } else {
            // Only the subscription flag selects this branch, whatever skuId is.
            if (ProductCache.inAppDetails.size() == 0) {
                LogUtils.e("pay 没有缓存的可购买商品列表，执行获取");
                progressDlg = new ProgressDlg(activity);
                progressDlg.showDialog();
                // 执行可购买商品列表获取
                purchasing = false;
                handler.removeCallbacksAndMessages(null);

                List<String> productIds = new ArrayList<>();
                productIds.add("lifetime");
                // The query always asks for "lifetime", so a flow starts only when skuId is
                // "lifetime"; any other skuId fills the cache but launches nothing.
                instance.getBillingClient().querySkuDetails("inapp", "lifetime", new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
                        if (list == null || list.size() <= 0) {
                            LogUtils.e("pay 得到可购买商品列表为空，错误：" + billingResult.b());
                            progressDlg.closeProgressDlg();

                            return;
                        }

                        for (ProductDetails productDetails : list) {
                            ProductCache.inAppDetails.put(productDetails.b(), productDetails);

                            if (productDetails.b().equals(skuId)) {
                                // 发起购买
                                if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                                    // 发起购买
                                    purchasing = true;
                                    launchBillingFlow(activity, productDetails);
                                }
                            }
                        }
                    }
                });
                // 设置一个10秒的延时
                handler.postDelayed(() -> {
                    // 检查当前上下文是否还有效
                    if (activity != null && !activity.isDestroyed() && !activity.isFinishing() && !purchasing) { // 请求超过10s仍然没有打开支付页面，报告一下
                        // Same ten-second report as the subscription fetch, here for the in-app
                        // query.
                        AnalyticsUtils.logEvent("VIP_GETPRODUCTLIST_10MORE");
                    }
                }, 10 * 1000);
            } else {
                LogUtils.e("pay 已缓存可购买商品列表，发起购买");

                // The cached in-app path also skips the dialog and the timeout check.
                launchBillingFlow(activity, ProductCache.inAppDetails.get(skuId));
            }
        }
    }

    /**
     * Does nothing when no client exists; the client object stays in billingClient afterwards, so
     * initBillingClient will not build a new one.
     */
    public void disconnectBilling() {
        if (billingClient != null) {
            billingClient.disconnect();
        }
    }

    public BillingClientHelper getBillingClient(){
        return billingClient;
    }

    /**
     * Builds the client only once, so later calls keep the first listener whatever isRestore they
     * pass. With isRestore true, the client disconnects right after setup, and a success result
     * with no active purchase broadcasts ACTION_SUBSCRIPT_RESTORE_FAIL_2 instead of logging
     * VIP_BUYFAIL.
     */
    public void initBillingClient(boolean isRestore) {
        if (billingClient == null) {
            billingClient = new BillingClientHelper(context, new BillingClientHelper.BillingListener() {
                @Override
                public void onBillingClientSetupFinished() {
                    // Starts the product queries before any restore disconnect below.
                    onBillingReady();

                    if (isRestore) {
                        disconnectBilling();
                    }
                }

                @Override
                public void onPurchasesUpdated(int resultCode, List<Purchase> purchases) {
                    // The helper's static restoring flag is consumed here once, and purchasing is
                    // set to true so a pending timeout check stays silent.
                    if (BillingClientHelper.restoring) {
                        BillingClientHelper.restoring = false;
                        purchasing = true;
                    }

                    // 成功
                    if (resultCode == 0) {
                        boolean hasPremiumInPurchases = false; // 是否包含了有效的高级版订阅
                        boolean lifetimeInPurchases = false; // 是否包含了有效的高级版

                        if (purchases != null) {
                            for (Purchase purchase : purchases) {
                                // Only the first id of each purchase is examined; an empty list
                                // gives "", which matches neither branch below.
                                List<String> strings = purchase.b();
                                String skuId = "";
                                if (strings.size() > 0) {
                                    skuId = strings.get(0);
                                }

                                if ("lifetime".equals(skuId)) {
                                    // 判断是否成功
                                    lifetimeInPurchases = (purchase.c() == 1) ? true : false;
                                    if (lifetimeInPurchases) {
                                        // 判断是否已确认
                                        if (!purchase.f()) {
                                            // 在开发者主机上确认此购买
                                            billingClient.acknowledgePurchase(purchase.d());
                                            //Handle token
                                        }

                                        // Stores the id so VipStatusStore.isVip reports VIP on
                                        // later reads.
                                        VipStatusStore.savePurchase(context, skuId);
                                        // AppState.isNetworkAvailable acts as a one-shot gate: the
                                        // continue event is logged for the first qualifying
                                        // purchase, then the flag is cleared, so later purchases
                                        // log nothing until something sets it again.
                                        if (AppState.isNetworkAvailable) {
                                            AnalyticsUtils.logEvent("VIP_CONTINUE_LIFETIME");
                                            AppState.isNetworkAvailable = false;
                                        }
                                    }
                                } else if (ProductCache.subsDetails.containsKey(skuId)) {
                                    // 判断是否成功
                                    hasPremiumInPurchases = (purchase.c() == 1) ? true : false;

                                    if (hasPremiumInPurchases) {
                                        // 判断是否已确认
                                        if (!purchase.f()) {
                                            // 在开发者主机上确认此购买
                                            billingClient.acknowledgePurchase(purchase.d());

                                            //Handle token
                                            if ("tidy_monthly".equals(skuId)) {
                                            } else if ("tidy_yearly".equals(skuId)) {
                                            }
                                        }

                                        VipStatusStore.savePurchase(context, skuId);
                                    } else {
                                        // An inactive subscription writes an empty record, which
                                        // isVip treats as not VIP, replacing any record saved
                                        // earlier in the same list.
                                        VipStatusStore.savePurchase(context, "");
                                    }

                                    if (AppState.isNetworkAvailable) {
                                        // 正常订阅月度和年度
                                        if ("tidy_monthly".equals(skuId)) {
                                            AnalyticsUtils.logEvent("VIP_CONTINUE_MONTHLY");
                                        } else if ("tidy_yearly".equals(skuId)) {
                                            AnalyticsUtils.logEvent("VIP_CONTINUE_YEARLY");
                                        }

                                        AppState.isNetworkAvailable = false;
                                    }
                                }
                            }
                        }

                        // Also reached when purchases is null or empty, since both flags start
                        // false.
                        if (!hasPremiumInPurchases && !lifetimeInPurchases) {
                            // Only a purchase attempt logs VIP_BUYFAIL, and its resultCode is
                            // always 0 in this block; a restore sends its own action.
                            if (!isRestore) {
                                Bundle param = new Bundle();
                                param.putInt("resultCode", resultCode);
                                AnalyticsUtils.logEventWithParams("VIP_BUYFAIL", param);

                                Intent intent = new Intent();
                                intent.setAction("ACTION_SUBSCRIPT_RESTORE_FAIL");
                                context.sendBroadcast(intent);
                            } else {
                                Intent intent = new Intent();
                                intent.setAction("ACTION_SUBSCRIPT_RESTORE_FAIL_2");
                                context.sendBroadcast(intent);
                            }
                        } else {
                            // Premium is set in memory here, while the stored record comes from
                            // the savePurchase calls above.
                            AppState.isPremium = true;

                            Intent intent = new Intent();
                            intent.setAction("ACTION_SUBSCRIBE_SUCCESS");
                            context.sendBroadcast(intent);

                            // EventBus subscribers learn of the purchase alongside the broadcast.
                            EventBus.getDefault().post(new PurchaseEvent());
                        }
                    } else if (resultCode == 7) {
                        // 商品已拥有
                        AnalyticsUtils.logEvent("VIP_USERTYPE_PREMIUM");
                        // 说明有商品已经购买了
                        VipStatusStore.savePurchase(context, "lifetime");

                        // Code 7 stores the fixed id "lifetime" without reading purchases, then
                        // follows the same success steps as code 0.
                        AppState.isPremium = true;

                        Intent intent = new Intent();
                        intent.setAction("ACTION_SUBSCRIBE_SUCCESS");

                        EventBus.getDefault().post(new PurchaseEvent());
                        context.sendBroadcast(intent);
                    } else if (resultCode == 1) {
                        // 用户取消购买
                        AnalyticsUtils.logEvent("VIP_BUYFAIL_USER_CANCEL");
                        // A cancel clears the stored record, so isVip returns false afterwards.
                        VipStatusStore.savePurchase(context, "");
                    } else if (resultCode == 8) {
                        // 未拥有该商品
                        AnalyticsUtils.logEvent("VIP_USERTYPE_FREE");
                    }
                }
            });
        }
    }

    /**
     * Called from the setup callback; both queries only add to ProductCache and never remove
     * entries.
     */
    protected void onBillingReady() { // 客户端连接成功，查询商品
        querySubscriptions();
        queryLifetimeProduct(); // 查询lifetime商品
    }

    public void queryLifetimeProduct() {
        List<String> productIds = new ArrayList<>();
        productIds.add("lifetime");

        if (billingClient != null) {
            billingClient.querySkuDetails("inapp", "lifetime", new ProductDetailsResponseListener() {
                @Override
                public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
                    // Empty or null results are ignored, leaving inAppDetails unchanged, so
                    // queryAndPurchase keeps taking its fetch path.
                    if (list == null || list.size() <= 0) {

                    } else {
                        for (ProductDetails productDetails : list) {
                            ProductCache.inAppDetails.put(productDetails.b(), productDetails);
                        }
                    }
                }
            });
        }
    }


    /**
     * Issues one query per subscription id into the same map keyed by b(). Either query can fail
     * alone and leave only the other id cached. A non-empty map still makes queryAndPurchase skip
     * its fetch.
     */
    public void querySubscriptions() {
        if (billingClient != null) {
            billingClient.querySkuDetails("subs", "tidy_monthly", new ProductDetailsResponseListener() {
                @Override
                public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
                    if (list == null || list.size() <= 0) {

                    } else {
                        for (ProductDetails productDetails : list) {
                            // 将商品信息保存到共享变量
                            ProductCache.subsDetails.put(productDetails.b(), productDetails);
                        }
                    }
                }
            });

            billingClient.querySkuDetails("subs", "tidy_yearly", new ProductDetailsResponseListener() {
                @Override
                public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
                    if (list == null || list.size() <= 0) {

                    } else {
                        for (ProductDetails productDetails : list) {
                            // 将商品信息保存到共享变量
                            ProductCache.subsDetails.put(productDetails.b(), productDetails);
                        }
                    }
                }
            });
        }
    }
}
