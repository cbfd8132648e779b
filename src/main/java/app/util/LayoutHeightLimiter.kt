/*
 * Caps a view's height: once registered, each global layout pass that finds the view taller than
 * maxHeight sets its layout height to maxHeight.
 */
package app.util

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

class LayoutHeightLimiter(
    private val view: View,
    private val maxHeight: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val height: Int = view.height
        if (height > maxHeight) {
            val layoutParams: ViewGroup.LayoutParams = view.layoutParams
            layoutParams.height = maxHeight
            // Reassigning the params triggers a new layout; the next pass sees height at
            // maxHeight, so it changes nothing more.
            view.layoutParams = layoutParams
        }
    }
}
