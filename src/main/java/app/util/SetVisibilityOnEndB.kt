/*
 * Listener used by fadeInInterpolated. When the animation ends, it sets the stored visibility.
 * Start and cancel do nothing.
 */
package app.util

import android.view.View
import androidx.core.view.ViewPropertyAnimatorListener

class SetVisibilityOnEndB(private val visibility: Int) : ViewPropertyAnimatorListener {
    override fun onAnimationEnd(view: View) { view.visibility = visibility }
    override fun onAnimationCancel(view: View) {}
    override fun onAnimationStart(view: View) {}
}
