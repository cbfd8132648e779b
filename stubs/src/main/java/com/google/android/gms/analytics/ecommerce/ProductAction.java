/*
 * Stand-in for com.google.android.gms.analytics.ecommerce.ProductAction of Google Analytics for
 * Android (com.google.android.gms:play-services-analytics-impl), which no registry serves: keeps
 * an action's transaction fields for a hit builder.
 */
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

public class ProductAction {
    private final Map<String, String> fields = new HashMap<>();

    public ProductAction(String action) {
        fields.put("", action);
    }

    private ProductAction put(String key, String value) {
        fields.put(key, value);
        return this;
    }

    public ProductAction setTransactionId(String id) {
        return put("ti", id);
    }

    public ProductAction setTransactionAffiliation(String affiliation) {
        return put("ta", affiliation);
    }

    public ProductAction setTransactionRevenue(double revenue) {
        return put("tr", Double.toString(revenue));
    }

    public ProductAction setTransactionTax(double tax) {
        return put("tt", Double.toString(tax));
    }

    public Map<String, String> build() {
        return new HashMap<>(fields);
    }
}
