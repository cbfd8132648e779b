/*
 * Listener for fade-outs. When the animation ends, it restores alpha to 1 and applies the stored
 * visibility. Its own cancel callback does nothing.
 */
package app.util

import android.view.View
import androidx.core.view.ViewPropertyAnimatorListener

class SetAlphaVisibilityOnEnd(private val visibility: Int) : ViewPropertyAnimatorListener {
    override fun onAnimationEnd(view: View) {
        view.alpha = 1f
        view.visibility = visibility
    }
    override fun onAnimationCancel(view: View) {}
    override fun onAnimationStart(view: View) {}
}
