/*
 * Paywall screen that lets the user pick a monthly, yearly or lifetime plan and starts the store
 * purchase for it. Tapping a plan card stores its product id, moves the highlight and then clicks
 * the subscribe button itself, which hands the id to the billing manager. Prices start as fixed
 * fallback text and are replaced on every resume with formatted prices from the cached store
 * product details. A receiver registered in initListeners and unregistered in onDestroy closes the
 * screen when a subscribe-success broadcast arrives. A long press on the terms link toggles a test
 * premium mode.
 */
package com.jaltavel.v1.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.android.billingclient.api.ProductDetails;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.binding.ActivityVipBinding;
import com.jaltavel.v1.common.CollectionUtils;
import com.jaltavel.v1.billing.BillingManager;
import com.jaltavel.v1.billing.ProductCache;
import com.jaltavel.v1.utility.AnalyticsUtils;
import com.jaltavel.v1.utility.AppSettings;
import com.jaltavel.v1.utility.AppState;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public class VipActivity extends BaseThisActivity {

    ActivityVipBinding binding;

    /**
     * Starts as the yearly product, so pressing subscribe without touching a card buys the yearly
     * plan.
     */
    String productId = "tidy_yearly";
    /**
     * True while a finger is down on the terms link; the delayed check in the touch listener acts
     * only if it is still set.
     */
    boolean purchasePending = false;
    /**
     * When true, updatePrices also fills in the per-month price lines.
     */
    boolean showPerMonth = false;

    public static void start(Context context) {
        Intent intent = new Intent(context, VipActivity.class);
        context.startActivity(intent);

    }

    @Override
    public void initLayout() {
        binding = ActivityVipBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // XOR flips the light status bar flag from its current state: it clears the flag if the
        // theme had set it, and sets it otherwise.
        int flag = getWindow().getDecorView().getSystemUiVisibility();
        flag ^= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        getWindow().getDecorView().setSystemUiVisibility(flag);

    }

    @Override
    public void initListeners() {
        AnalyticsUtils.logEvent("VIP_DISPLAY");
        binding.imgClose.setOnClickListener(v -> {
            finish();
        });
        binding.llMonthly.setOnClickListener(v -> {
            AnalyticsUtils.logEvent("VIP_CONTINUE_MONTHLY");
            productId = "tidy_monthly";
            // The recommend badges are shown only while the yearly plan is selected.
            binding.imgRecommend.setVisibility(View.INVISIBLE);
            binding.imgRecommendOk.setVisibility(View.INVISIBLE);
            binding.llMonthly.setBackgroundResource(R.drawable.shape_subscribe_pressed);
            binding.llLifetime.setBackgroundResource(R.drawable.shape_subscribe_normal);
            binding.llYearly.setBackgroundResource(R.drawable.shape_subscribe_normal);
            // Clicking the subscribe button from here makes a card tap start the purchase at once,
            // using the product id just set.
            binding.tvSubscribe.callOnClick();
        });
        binding.llLifetime.setOnClickListener(v -> {
            AnalyticsUtils.logEvent("VIP_CONTINUE_LIFETIME");
            productId = "lifetime";
            binding.imgRecommend.setVisibility(View.INVISIBLE);
            binding.imgRecommendOk.setVisibility(View.INVISIBLE);
            binding.llMonthly.setBackgroundResource(R.drawable.shape_subscribe_normal);
            binding.llLifetime.setBackgroundResource(R.drawable.shape_subscribe_pressed);
            binding.llYearly.setBackgroundResource(R.drawable.shape_subscribe_normal);
            binding.tvSubscribe.callOnClick();
        });
        binding.llYearly.setOnClickListener(v -> {
            AnalyticsUtils.logEvent("VIP_CONTINUE_YEARLY");
            productId = "tidy_yearly";
            binding.imgRecommend.setVisibility(View.VISIBLE);
            binding.imgRecommendOk.setVisibility(View.VISIBLE);
            binding.llMonthly.setBackgroundResource(R.drawable.shape_subscribe_normal);
            binding.llLifetime.setBackgroundResource(R.drawable.shape_subscribe_normal);
            binding.llYearly.setBackgroundResource(R.drawable.shape_subscribe_pressed);
            binding.tvSubscribe.callOnClick();
        });
        binding.tvSubscribe.setOnClickListener(v -> {
            AppState.isNetworkAvailable = true;
            // The third argument is true for the subscription products and false for the one-time
            // lifetime product.
            BillingManager.getInstance(context).queryAndPurchase(this, productId, !"lifetime".equals(productId));

        });
        binding.tvTermsOfUse.setOnClickListener(v -> {
            // Types 1 and 2 make WebActivity show the terms page and the privacy page.
            WebActivity.start(context, 1);

        });
        binding.tvPrivacyPolicy.setOnClickListener(v -> {
            WebActivity.start(context, 2);

        });
        binding.tvRestore.setOnClickListener(v -> {
            BillingManager.getInstance(context).disconnectBilling();
        });

        binding.tvTermsOfUse.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // ACTION_DOWN arms the flag and schedules a check six seconds later; UP or CANCEL
                // clears it, so only an unbroken hold reaches the toggle.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    purchasePending = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (purchasePending) {
                                // holding the terms link for 6 seconds toggles the test VIP mode
                                if (AppSettings.isTestVipEnabled()) {
                                    AppSettings.setTestVipEnabled(false);
                                    // Turning test mode off clears the premium flag but leaves the
                                    // screen open.
                                    AppState.isPremium = false;
                                    Utility.toastMakeSuccess(context, "关闭测试VIP 需要重启APP");
                                } else {
                                    AppSettings.setTestVipEnabled(true);
                                    AppState.isPremium = true;
                                    Utility.toastMakeSuccess(context, "测试VIP解锁");
                                    Intent intent = new Intent();
                                    // This broadcast uses the same action this screen's own
                                    // receiver listens for, and finish is also called directly.
                                    intent.setAction("ACTION_SUBSCRIBE_SUCCESS");
                                    context.sendBroadcast(intent);
                                    finish();
                                }
                            }
                        }
                    }, 6000);

                } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL || motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    purchasePending = false;
                }
                // Returning false leaves the event unconsumed, so the link's normal click still
                // fires.
                return false;
            }
        });

        // Both reference prices are drawn struck through, as the original prices.
        binding.tvLifetimeThroughOff.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        binding.tvYearlyThroughOff.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_SUBSCRIBE_SUCCESS");
        // This registration must be paired with the unregister in onDestroy, which would throw if
        // the receiver had never been registered.
        context.registerReceiver(subscribeReceiver, intentFilter);
    }

    BroadcastReceiver subscribeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AnalyticsUtils.logEvent("VIP_BUYOK_MSG_RECEIVED");
            if ("ACTION_SUBSCRIBE_SUCCESS".equals(intent.getAction())) {
                // On a successful purchase the screen shows a success toast and closes.
                Utility.toastMakeSuccess(VipActivity.this.context, getString(R.string.subscribe_success));
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        context.unregisterReceiver(subscribeReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Prices are refreshed on each resume, so product details cached after the screen first
        // opened are shown when the user comes back.
        updatePrices();
    }

    private void updatePrices() {
        // These fixed dollar prices are fallbacks. They stay when no cached product details exist
        // or a product lacks the expected pricing phase.
        binding.tvPriceMonthly.setText(String.format("$2.99"));
        binding.tvPriceLifetime.setText(String.format("$19.99"));
        binding.tvPriceYearly.setText("$9.99");

        if (showPerMonth) {
            binding.tvPriceMonthlySmall.setText(String.format("$2.99/%s", getString(R.string.mo)));
            // 0.8325 is the fallback yearly price of 9.99 divided by 12.
            binding.tvPriceYearlySmall.setText(String.format("$%.2f/%s", 0.8325, getString(R.string.mo)));
        }

        if (ProductCache.subsDetails.size() > 0) {
            ProductDetails monthlyDetails = ProductCache.subsDetails.get("tidy_monthly");
            if (monthlyDetails != null && monthlyDetails.getSubscriptionOfferDetails() != null && monthlyDetails.getSubscriptionOfferDetails().size() > 0) {
                // Only the first subscription offer is read. Within it, the first pricing phase
                // whose billing period is P1M, the ISO 8601 period for one month, supplies the
                // price.
                ProductDetails.SubscriptionOfferDetails pricing = monthlyDetails.getSubscriptionOfferDetails().get(0);
                if (pricing.getPricingPhases() != null && pricing.getPricingPhases().getPricingPhaseList() != null && pricing.getPricingPhases().getPricingPhaseList().size() > 0) {
                    for (ProductDetails.PricingPhase pricingPhase : pricing.getPricingPhases().getPricingPhaseList()) {
                        if (TextUtils.equals("P1M", pricingPhase.getBillingPeriod())) {
                            binding.tvPriceMonthly.setText(pricingPhase.getFormattedPrice());
                            break;
                        }
                    }
                }
            }

            ProductDetails yearlyDetails = ProductCache.subsDetails.get("tidy_yearly");
            if (yearlyDetails != null && yearlyDetails.getSubscriptionOfferDetails() != null && yearlyDetails.getSubscriptionOfferDetails().size() > 0) {
                ProductDetails.SubscriptionOfferDetails pricing = yearlyDetails.getSubscriptionOfferDetails().get(0);
                if (pricing.getPricingPhases() != null && pricing.getPricingPhases().getPricingPhaseList() != null && pricing.getPricingPhases().getPricingPhaseList().size() > 0) {
                    for (ProductDetails.PricingPhase pricingPhase : pricing.getPricingPhases().getPricingPhaseList()) {
                        // P1Y is the one-year period; the first matching phase supplies both the
                        // shown price and the base for the derived values below.
                        if (TextUtils.equals("P1Y", pricingPhase.getBillingPeriod())) {
                            binding.tvPriceYearly.setText(pricingPhase.getFormattedPrice());

                            // Micros are millionths of the currency unit, so 9,990,000 becomes
                            // 9.99.
                            float price = pricingPhase.getPriceAmountMicros() * 1f / 1000000;
                            String priceText = String.format("%.02f", price).replace(",", ".");
                            priceText = pricingPhase.getFormattedPrice().replace(priceText, "");
                            String currency = pricingPhase.getPriceCurrencyCode();

                            // The struck-through figure is the yearly price times 1.154, prefixed
                            // with the currency code, so 9.99 in USD shows as USD11.53.
                            binding.tvYearlyThroughOff.setText(String.format("%s%.2f", currency, price * 1.154f));

                            if (showPerMonth) {
                                // The per-month figure is the yearly price divided by 12, with the
                                // same currency code prefix.
                                binding.tvPriceYearlySmall.setText(String.format("%s%.2f/%s", currency, price / 12, getString(R.string.mo)));
                            }
                            break;
                        }
                    }
                }
            }
        }

        if (ProductCache.inAppDetails.size() > 0) {
            // The lifetime product comes from the in-app cache and is used only when its one-time
            // offer and formatted price are present.
            ProductDetails lifetimeDetails = ProductCache.inAppDetails.get("lifetime");
            if (lifetimeDetails != null && lifetimeDetails.getOneTimePurchaseOfferDetails() != null && !CollectionUtils.isEmpty(lifetimeDetails.getOneTimePurchaseOfferDetails().getFormattedPrice())) {
                binding.tvPriceLifetime.setText(lifetimeDetails.getOneTimePurchaseOfferDetails().getFormattedPrice());

                float price = lifetimeDetails.getOneTimePurchaseOfferDetails().getPriceAmountMicros() * 1f / 1000000;
                String priceText = String.format("%.02f", price).replace(",", ".");
                priceText = lifetimeDetails.getOneTimePurchaseOfferDetails().getFormattedPrice().replace(priceText, "");
                String currency = lifetimeDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();

                // The struck-through lifetime figure is the price times 1.5, so 20,000,000 micros
                // in EUR gives 20.0 and shows as EUR30.00.
                binding.tvLifetimeThroughOff.setText(String.format("%s%.2f", currency, price * 1.5f));
            }
        }
    }

    @Override
    public void loadData() {
    }
}
