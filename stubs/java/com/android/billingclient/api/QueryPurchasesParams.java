// Stand-in for the Google Play Billing library 5 (host service, not served): the product type ("inapp" or "subs") whose purchases are queried.
package com.android.billingclient.api;

public final class QueryPurchasesParams {
    final String productType;

    private QueryPurchasesParams(String productType) {
        this.productType = productType;
    }

    public static Builder a() {
        return new Builder();
    }

    public static final class Builder {
        private String productType;

        private Builder() {
        }

        public Builder setProductType(String productType) {
            this.productType = productType;
            return this;
        }

        /**
         * Accepts a null type; the real builder throws.
         */
        public QueryPurchasesParams a() {
            return new QueryPurchasesParams(productType);
        }
    }
}
