/*
 * Glide bitmap listener for loads into a notification target. After a failure it schedules another
 * load of the same URL one second later, passing on the reduced count. Both callbacks return false
 * so Glide's own handling still runs.
 */
package app.util

import android.graphics.Bitmap
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.NotificationTarget

class RetryImageListener(
        private val glide: RequestManager,
        private val notiTarget: NotificationTarget,
        private val url: String,
        private var retryCount: Int
) : RequestListener<Bitmap> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
        // The count drops before it is checked, so a load started with a count of 1 is never
        // retried.
        retryCount--
        // Retry the load after a short delay while attempts remain
        e?.let {
            if (isServiceUrl(url) && retryCount > 0) {
                scheduleAction(1000L) {
                    loadImage(glide, notiTarget, url, retryCount)
                }
            }
        }
        // Returning false lets Glide go on to notify the target of the failure.
        return false
    }

    override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        return false
    }
}
