/*
 * Moves the layout vertically by a fraction of its own height: 0.5 of an 800 px height gives
 * translationY 400. Before the first layout the height is 0, so the fraction is held and applied
 * at the next pre-draw.
 */
package co.elvovik.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver

import androidx.constraintlayout.widget.ConstraintLayout

class SlidingConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    private var pendingYFraction: Float = 0.toFloat()
    private var preDrawListener: ViewTreeObserver.OnPreDrawListener? = null

    fun setYFraction(fraction: Float) {
        pendingYFraction = fraction

        if (height == 0) {
            if (preDrawListener == null) {
                preDrawListener = ViewTreeObserver.OnPreDrawListener { applyPendingYFraction(this) }

                viewTreeObserver.addOnPreDrawListener(preDrawListener)
            }
            return
        }

        translationY = height * fraction
    }

    companion object {

        /**
         * Removes itself before reapplying the latest pending fraction, so several calls before
         * layout add one listener and the last fraction wins; returning true lets the frame draw.
         */
        private fun applyPendingYFraction(layout: SlidingConstraintLayout): Boolean {
            layout.viewTreeObserver.removeOnPreDrawListener(layout.preDrawListener)
            layout.preDrawListener = null
            layout.setYFraction(layout.pendingYFraction)
            return true
        }
    }
}
