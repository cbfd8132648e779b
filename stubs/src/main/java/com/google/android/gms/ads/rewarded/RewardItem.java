/*
 * Stand-in for com.google.android.gms.ads.rewarded.RewardItem of the Google Mobile Ads SDK
 * (com.google.android.gms:play-services-ads), which no registry serves: the reward that a
 * rewarded ad grants.
 */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
