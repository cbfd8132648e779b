package lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Keeps one of the given screens at a time: when one of them is created, the one of them created
 * before it is finished, so live, cast and talk players never stack on one another.
 */
class KeepStateLifecycleCallbacks(
    private val activityKeepStates: Set<Class<*>>
) : Application.ActivityLifecycleCallbacks {

    private var kept: WeakReference<Activity>? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity.javaClass !in activityKeepStates) return
        kept?.get()?.takeIf { it !== activity && !it.isFinishing }?.finish()
        kept = WeakReference(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (kept?.get() === activity) kept = null
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
