package co.elvovik.util

import android.view.View
import app.util.AnimationUtils2

/**
 * Shows and hides a loading view with a fade.
 */
object LoadingIndicator {

    fun show(view: View?) = AnimationUtils2.fadeInImmediate(view)

    fun show(view: View?, visibility: Int) = AnimationUtils2.fadeInThenShow(view, visibility)

    /** Fades the view out, then gives it [visibility]. */
    fun hide(view: View?, visibility: Int) = AnimationUtils2.fadeOutThenHide(view, visibility)

    val progress: LoadingIndicator
        get() = this

    object ProgressController {
        /** Fades the view toward [visibility] at the standard fade length. */
        fun animateVisibility(view: View?, visibility: Int) = AnimationUtils2.animateVisibility(view, visibility, 500L)
    }
}
