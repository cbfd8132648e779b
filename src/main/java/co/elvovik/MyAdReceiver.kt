/*
 * Passes every broadcast it receives, with the same context and intent, first to a new
 * CampaignTrackingReceiver and then to a new SingleInstallBroadcastReceiver.
 */
package co.elvovik

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.appsflyer.SingleInstallBroadcastReceiver
import com.google.android.gms.analytics.CampaignTrackingReceiver

class MyAdReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Google Analytics library
        CampaignTrackingReceiver().onReceive(context, intent)

        SingleInstallBroadcastReceiver().onReceive(context, intent)
    }
}
