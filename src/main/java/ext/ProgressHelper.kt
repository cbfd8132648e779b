package ext

import android.view.View

/** Shows and hides a loading indicator. */
object ProgressHelper {
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    /** hiddenVisibility is View.INVISIBLE or View.GONE. */
    fun hide(view: View, hiddenVisibility: Int = View.GONE) {
        view.visibility = hiddenVisibility
    }
}
