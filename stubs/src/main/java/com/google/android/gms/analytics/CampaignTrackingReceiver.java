/*
 * Stand-in for com.google.android.gms.analytics.CampaignTrackingReceiver of Google Analytics for
 * Android (com.google.android.gms:play-services-analytics-impl), which no registry serves: takes
 * the install-referrer broadcast and reports it nowhere.
 */
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CampaignTrackingReceiver extends BroadcastReceiver {
    public CampaignTrackingReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // No analytics service here: the referrer is not recorded.
    }
}
