package util

import android.view.View
import app.util.AnimationUtils2

/**
 * Fades a view in, or out to the given visibility.
 */
object ViewAnimations {
    fun show(view: View?) = AnimationUtils2.fadeInImmediate(view)

    fun hide(view: View?, visibility: Int) = AnimationUtils2.fadeOutThenHide(view, visibility)
}

/**
 * Fades a view toward a visibility: in for VISIBLE, else out.
 */
class VisibilityAnimator {
    companion object helper {
        fun animateVisibility(view: View?, visibility: Int) = AnimationUtils2.animateVisibility(view, visibility, 500L)
    }
}

object ViewAnimationUtil {
    /**
     * Grows the view by a fifth and springs it back, to draw the eye to it.
     */
    fun bounce(view: View) {
        view.animate().scaleX(1.2f).scaleY(1.2f).setDuration(150L).withEndAction {
            view.animate().scaleX(1f).scaleY(1f).setDuration(150L)
        }
    }

    /**
     * Shows the view at once, then fades it out to [hiddenVisibility] after [durationMs].
     */
    fun showFor(view: View, hiddenVisibility: Int, durationMs: Long) {
        view.alpha = 1f
        view.visibility = View.VISIBLE
        view.postDelayed({ AnimationUtils2.fadeOutThenHide(view, hiddenVisibility) }, durationMs)
    }
}
