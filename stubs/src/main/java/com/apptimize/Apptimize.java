/*
 * Stand-in for com.apptimize.Apptimize of the Apptimize A/B-testing SDK
 * (com.apptimize:apptimize-android), which no registry serves: no experiment service, so no
 * variants are ever assigned.
 */
package com.apptimize;

import android.content.Context;
import java.util.Collections;
import java.util.Map;

public final class Apptimize {
    private static volatile String customerUserId;

    private Apptimize() {
    }

    public static void setup(Context context, String appKey) {
        // No experiment service here.
    }

    public static Map<String, Object> getVariants(ApptimizeOptions options) {
        return Collections.emptyMap();
    }

    public static void setCustomerUserId(String userId) {
        customerUserId = userId;
    }
}
