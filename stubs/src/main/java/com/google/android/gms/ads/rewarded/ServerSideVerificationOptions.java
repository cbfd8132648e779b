/*
 * Stand-in for com.google.android.gms.ads.rewarded.ServerSideVerificationOptions of the Google
 * Mobile Ads SDK (com.google.android.gms:play-services-ads), which no registry serves: carries the
 * user id for reward verification.
 */
package com.google.android.gms.ads.rewarded;

public class ServerSideVerificationOptions {
    private final String userId;

    private ServerSideVerificationOptions(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public static final class Builder {
        private String userId;

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions(userId);
        }
    }
}
