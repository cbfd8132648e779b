/*
 * Shows an ongoing foreground notification for a playing live broadcast and cancels it later. The
 * RemoteViews layout depends on the SDK level. The notification is posted at once, and its album
 * art is handed to Glide for asynchronous loading. Posting, the image target and cancelling all
 * use the same id, 524.
 */
package co.elvovik.live

import android.app.Service
import android.content.Context
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationManagerCompat
import co.elvovik.R
import com.bumptech.glide.Glide
import image.NotificationImageTarget
import app.push.NotificationHelper
import app.util.loadImage

object LiveNotifier {
    fun showMediaNotification(context: Service?, imageUrl: String?) {
        if (context != null && !imageUrl.isNullOrBlank()) {
            // SDK 31 and above use a separate layout resource.
            val layout = if (Build.VERSION.SDK_INT >= 31) R.layout.notification_live_s else R.layout.notification_live
            val views = RemoteViews(context.packageName, layout)
            val notification = NotificationHelper.getPlayBuilder()
                .setSmallIcon(R.drawable.app_icon_indi_1)
                .setContent(views)
                .setContentIntent(NotificationHelper.createLiveCancelIntent(200))
                .setCategory("service")
                .setOngoing(true)
                .build()
            // The service goes foreground before the image starts loading. The image target then
            // gets the views, the built notification and the same id 524.
            context.startForeground(524, notification)
            val target = NotificationImageTarget(context, R.id.tv_album_art, views, notification, 524)
            val glide = Glide.with(context)
            loadImage(glide, target, imageUrl)
        }
    }

    fun cancelNotification(context: Context?): Unit? {
        return if (context != null) {
            // Uses the application context. Returns the Unit from cancel, or null when no context
            // is given.
            NotificationManagerCompat.from(context.applicationContext).cancel(524)
        } else {
            null
        }
    }
}
