/*
 * Opens the system share chooser with a plain-text message followed by the URL on a new line,
 * unless ViewClicks reports the call as throttled.
 */
package share

import android.content.Context

import androidx.core.app.ShareCompat

import clicks.ViewClicks

fun Context.share(shareContent: ShareContent, url: String) {
    if (ViewClicks.isThrottled(20210805, 3000)) {
        return
    }
    val message = shareContent.buildMessage(this).plus("\n$url")
    ShareCompat.IntentBuilder(this)
            .setType("text/plain")
            .setText(message)
            .startChooser()
}
