/*
 * Stand-in for com.google.android.gms.analytics.ecommerce.Product of Google Analytics for Android
 * (com.google.android.gms:play-services-analytics-impl), which no registry serves: keeps a
 * product's fields for a hit builder.
 */
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

public class Product {
    private final Map<String, String> fields = new HashMap<>();

    private Product put(String key, String value) {
        fields.put(key, value);
        return this;
    }

    public Product setId(String id) {
        return put("id", id);
    }

    public Product setName(String name) {
        return put("nm", name);
    }

    public Product setBrand(String brand) {
        return put("br", brand);
    }

    public Product setCategory(String category) {
        return put("ca", category);
    }

    public Product setPrice(double price) {
        return put("pr", Double.toString(price));
    }

    public Product setQuantity(int quantity) {
        return put("qt", Integer.toString(quantity));
    }

    public Product setPosition(int position) {
        return put("ps", Integer.toString(position));
    }

    public Product setCustomDimension(int index, String value) {
        return put("cd" + index, value);
    }

    public Map<String, String> build() {
        return new HashMap<>(fields);
    }
}
