/*
 * A started, unbound service that, each time it is started, posts an ongoing notification built
 * from a custom layout and runs in the foreground under it.
 */
package co.elvovik.voice

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.widget.RemoteViews
import co.elvovik.R
import app.push.NotificationHelper

class RecordingService : Service() {

    override fun onCreate() {
        super.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        showForegroundNotification()
        // Not sticky, so the system does not recreate the service after killing it.
        return START_NOT_STICKY
    }

    fun showForegroundNotification() {
        val remoteViews = RemoteViews(packageName, R.layout.notificatoin_record)
        val notification: Notification = NotificationHelper.getPlayBuilder()
            .setSmallIcon(R.drawable.app_icon_indi_1)
            .setContent(remoteViews)
            .setCategory("service")
            .setOngoing(true)
            .build()
        // The same notification id is reused on every start, replacing the earlier notification.
        startForeground(113, notification)
    }

    companion object {
    }
}
