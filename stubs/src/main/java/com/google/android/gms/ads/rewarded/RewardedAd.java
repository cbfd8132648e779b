/*
 * Stand-in for com.google.android.gms.ads.rewarded.RewardedAd of the Google Mobile Ads SDK
 * (com.google.android.gms:play-services-ads), which no registry serves. There is no ad service
 * here: every load fails with "no fill" on the main thread, so no rewarded ad is ever shown,
 * unless a test plays the one who watches the ad (viewer). Then the load fills, and show opens
 * the ad, hands the viewer the user id of the server-side verification (the ad network's
 * verification of the reward with the app's server is the viewer's part), earns the reward and
 * closes the ad.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import java.util.function.Consumer;

public abstract class RewardedAd {
    /** Set only by a test: watches a shown ad to its end, given the verification's user id. */
    public static volatile Consumer<String> viewer;

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (viewer != null) {
                callback.onAdLoaded(new Filled());
            } else {
                callback.onAdFailedToLoad(
                    new LoadAdError(3, "No ad service: no fill for " + adUnitId, "com.google.android.gms.ads"));
            }
        });
    }

    public abstract void setServerSideVerificationOptions(ServerSideVerificationOptions options);

    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);

    /** An ad filled while a viewer is set. */
    private static final class Filled extends RewardedAd {
        private ServerSideVerificationOptions options;
        private FullScreenContentCallback callback;

        @Override
        public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
            this.options = options;
        }

        @Override
        public FullScreenContentCallback getFullScreenContentCallback() {
            return callback;
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity, OnUserEarnedRewardListener listener) {
            if (callback != null) callback.onAdShowedFullScreenContent();
            viewer.accept(options == null ? null : options.getUserId());
            listener.onUserEarnedReward(new RewardItem() {});
            if (callback != null) callback.onAdDismissedFullScreenContent();
        }
    }
}
