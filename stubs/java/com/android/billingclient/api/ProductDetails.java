// Stand-in for the Google Play Billing library 5 (host service, not served): one product of the store with its price offers.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class ProductDetails {
    private final String productId;
    private final String productType;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;
    private final OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;

    private ProductDetails(String productId, String productType, List<SubscriptionOfferDetails> subscriptionOfferDetails,
                           OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails) {
        this.productId = productId;
        this.productType = productType;
        this.subscriptionOfferDetails = subscriptionOfferDetails;
        this.oneTimePurchaseOfferDetails = oneTimePurchaseOfferDetails;
    }

    static ProductDetails subscription(String productId, String billingPeriod, String formattedPrice,
                                       long priceAmountMicros, String priceCurrencyCode) {
        PricingPhase phase = new PricingPhase(billingPeriod, formattedPrice, priceAmountMicros, priceCurrencyCode);
        // The offer token is built from the id and the period, for example "tidy_monthly-P1M",
        // whereas real tokens are opaque strings issued by Google Play.
        SubscriptionOfferDetails offer = new SubscriptionOfferDetails(productId + "-" + billingPeriod,
                new PricingPhases(Collections.singletonList(phase)));
        // Each subscription here has exactly one offer with one pricing phase, whereas real ones
        // may list several offers and phases such as free trials.
        return new ProductDetails(productId, "subs", Collections.singletonList(offer), null);
    }

    static ProductDetails oneTime(String productId, String formattedPrice, long priceAmountMicros, String priceCurrencyCode) {
        return new ProductDetails(productId, "inapp", null,
                new OneTimePurchaseOfferDetails(formattedPrice, priceAmountMicros, priceCurrencyCode));
    }

    public String b() {
        return productId;
    }

    public String c() {
        return productType;
    }

    public List<SubscriptionOfferDetails> d() {
        return subscriptionOfferDetails;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimePurchaseOfferDetails;
    }

    public static final class OneTimePurchaseOfferDetails {
        private final String formattedPrice;
        private final long priceAmountMicros;
        private final String priceCurrencyCode;

        private OneTimePurchaseOfferDetails(String formattedPrice, long priceAmountMicros, String priceCurrencyCode) {
            this.formattedPrice = formattedPrice;
            this.priceAmountMicros = priceAmountMicros;
            this.priceCurrencyCode = priceCurrencyCode;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases pricingPhases;

        private SubscriptionOfferDetails(String offerToken, PricingPhases pricingPhases) {
            this.offerToken = offerToken;
            this.pricingPhases = pricingPhases;
        }

        public String a() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        private PricingPhases(List<PricingPhase> pricingPhaseList) {
            this.pricingPhaseList = pricingPhaseList;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static final class PricingPhase {
        private final String billingPeriod;
        private final String formattedPrice;
        private final long priceAmountMicros;
        private final String priceCurrencyCode;

        private PricingPhase(String billingPeriod, String formattedPrice, long priceAmountMicros, String priceCurrencyCode) {
            this.billingPeriod = billingPeriod;
            this.formattedPrice = formattedPrice;
            this.priceAmountMicros = priceAmountMicros;
            this.priceCurrencyCode = priceCurrencyCode;
        }

        public String getBillingPeriod() {
            return billingPeriod;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }
    }
}
