/*
 * Static maps of product details by id, one for subscriptions and one for one-time products, plus
 * two subscription ids.
 */
package com.jaltavel.v1.billing;

import com.android.billingclient.api.ProductDetails;

import java.util.HashMap;
import java.util.Map;

public final class ProductCache
{
    public static final Map<String, ProductDetails> subsDetails = new HashMap<>();
    public static final Map<String, ProductDetails> inAppDetails = new HashMap<>();
    public static String[] subscriptionSkus = new String[]{"tidy_monthly", "tidy_yearly"};


}
