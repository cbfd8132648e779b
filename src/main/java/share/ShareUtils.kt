package share

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * Finding the activity behind a context, and sharing links.
 */
object ShareUtils {

    /** The activity that [context] is or wraps, or null (an application or service context). */
    fun findActivity(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    fun getActivity(context: Context?): Activity? = findActivity(context)

    fun getActivityContext(context: Context?): Activity? = findActivity(context)

    fun unwrapContext(context: Context?): Activity? = findActivity(context)

    fun share(context: Context, content: ShareContent, url: String) = context.share(content, url)

    /** Shares [url] with the message for [contentType] ("live", "cast", "talk", "playlist"; others: a profile). */
    fun share(context: Context, url: String, contentType: String, nickname: String) {
        val content = when (contentType) {
            "live" -> ShareContent.Live(nickname)
            "cast" -> ShareContent.Cast(nickname)
            "talk" -> ShareContent.Talk(null, nickname)
            "playlist" -> ShareContent.Playlist(nickname)
            else -> ShareContent.Profile(nickname)
        }
        context.share(content, url)
    }
}

/** The activity that this context is or wraps, or null. */
fun Context.findActivity(): Activity? = ShareUtils.findActivity(this)
