/*
 * Base fragment that debounces menu taps for 600 ms through activeMenu() and reports whether its
 * activity is still alive. moveTop() does nothing here and is open for subclasses.
 */
package co.elvovik

import android.os.Handler
import androidx.fragment.app.Fragment
import app.util.SupportUtils

open class ActiveMenuFragment : Fragment() {
    private var isMenuActive = false

    fun activeMenu(): Boolean {
        if (isMenuActive) return true
        isMenuActive = true

        Handler().postDelayed({ isMenuActive = false }, 600L)

        return false
    }

    /**
     * The isActive property below wraps this function; its getter is renamed on the JVM so the two
     * do not clash.
     */
    open fun isActive(): Boolean {
        return !SupportUtils.helpers.isActivityFinishing(activity)
    }

    /** isActive() read as a property. */
    @get:JvmName("isActiveValue")
    val isActive: Boolean
        get() = isActive()

    fun isDestroyed(): Boolean {
        return SupportUtils.helpers.isActivityDestroyed(activity)
    }

    open fun moveTop() {}
}
