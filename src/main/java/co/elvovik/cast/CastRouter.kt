package co.elvovik.cast

import android.app.Activity
import co.elvovik.domain.models.CastItem

/**
 * Opens one cast from outside the cast lists (push notifications): the single-cast screen, with
 * the comments opened when the push is about a comment or a mention.
 */
object CastRouter {

    /**
     * Pushes set moveToLatest together with isOpenComment (comment and mention pushes); the
     * single-cast screen takes only the open-comments flag, so moveToLatest adds nothing to it.
     */
    fun openCast(activity: Activity, cast: CastItem, isOpenComment: Boolean, moveToLatest: Boolean) {
        if (activity.isFinishing || activity.isDestroyed) return
        CastLauncher.openCastSingle(activity, cast, isOpenComments = isOpenComment)
    }

    /** When this app last created a cast (epoch millis); 0 before the first. */
    var lastCastTime = 0L
        private set

    fun getInstance(): CastRouter = this

    fun recordCastTime(time: Long) {
        lastCastTime = time
    }

    /** Opens a cast that was just created. */
    fun route(activity: Activity, cast: CastItem) = openCast(activity, cast, false, false)
}
