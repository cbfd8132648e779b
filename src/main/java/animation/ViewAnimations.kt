package animation

import android.view.View

private const val DURATION_MS = 200L

/** Fades this view in from transparent. */
fun View.animateShow() {
    alpha = 0f
    animate().alpha(1f).setDuration(DURATION_MS).start()
}

/** Fades this view out, then runs [onEnd]. */
fun View.animateHide(onEnd: () -> Unit = {}) {
    animate().alpha(0f).setDuration(DURATION_MS).withEndAction(onEnd).start()
}
