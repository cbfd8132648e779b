package co.elvovik.util

import android.view.View

object ViewUtils {

    /** Sets the text that accessibility services read for [view]; null lets them read its own text. */
    @JvmStatic
    fun setContentDescription(view: View, description: CharSequence?) {
        view.contentDescription = description
    }
}
