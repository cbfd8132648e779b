/*
 * Stand-in for com.igaworks.adpopcorn.style.ApStyleManager of the IGAWorks Adpopcorn offerwall SDK,
 * which no registry serves: keeps the offerwall style that is set.
 */
package com.igaworks.adpopcorn.style;

import java.util.HashMap;
import java.util.Map;

public final class ApStyleManager {
    private static final Map<String, Object> style = new HashMap<>();

    private ApStyleManager() {
    }

    public static synchronized void setCustomOfferwallStyle(Map<String, Object> values) {
        style.clear();
        style.putAll(values);
    }
}
