/*
 * Stand-in for com.google.android.gms.ads.AdError of the Google Mobile Ads SDK
 * (com.google.android.gms:play-services-ads), which no registry serves.
 */
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public String getMessage() {
        return message;
    }
}
