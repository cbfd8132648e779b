/*
 * Stand-in for com.google.android.gms.analytics.HitBuilders of Google Analytics for Android
 * (com.google.android.gms:play-services-analytics-impl), which no registry serves: builders that
 * collect a hit's fields, products and impressions into a map.
 */
package com.google.android.gms.analytics;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import java.util.HashMap;
import java.util.Map;

/**
 * Each addImpression call here gets its own list number, even when the list name repeats. Google
 * Analytics instead gives impressions from the same list one shared list number and numbers the
 * products within that list.
 */
public class HitBuilders {
    protected static class HitBuilder<T extends HitBuilder<T>> {
        private final Map<String, String> fields = new HashMap<>();
        private int products;
        private int impressions;

        @SuppressWarnings("unchecked")
        public T set(String key, String value) {
            fields.put(key, value);
            return (T) this;
        }

        public T addProduct(Product product) {
            products++;
            return putAll("&pr" + products, product.build());
        }

        public T addImpression(Product product, String impressionList) {
            impressions++;
            set("&il" + impressions + "nm", impressionList);
            return putAll("&il" + impressions + "pi", product.build());
        }

        public T setProductAction(ProductAction action) {
            return putAll("&pa", action.build());
        }

        @SuppressWarnings("unchecked")
        private T putAll(String prefix, Map<String, String> values) {
            for (Map.Entry<String, String> e : values.entrySet()) {
                fields.put(prefix + e.getKey(), e.getValue());
            }
            return (T) this;
        }

        public Map<String, String> build() {
            return new HashMap<>(fields);
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
        public ScreenViewBuilder() {
            set("&t", "screenview");
        }
    }
}
