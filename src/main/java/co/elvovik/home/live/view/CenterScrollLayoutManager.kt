/*
 * LinearLayoutManager whose smooth scroll brings the target item to the middle of the list rather
 * than just into view, unless the layout is reversed.
 */
package co.elvovik.home.live.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class CenterScrollLayoutManager(context: Context, attrs: AttributeSet, defStyle: Int, isReverted: Int) :
    LinearLayoutManager(context, attrs, defStyle, isReverted) {

    private class CenterSmoothScroller internal constructor(context: Context) : LinearSmoothScroller(context) {
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
            // Distance from the view's center to the box's center; e.g. box 0..1000 and view
            // 100..300 give 500 - 200 = 300, which moves the view's center onto 500.
            // snapPreference is ignored.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
        }
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        // When reverseLayout is true, the default scroll runs and the method returns before any centering
        // scroller is built.
        val smoothScroller: RecyclerView.SmoothScroller = if (reverseLayout) {
            super.smoothScrollToPosition(recyclerView, state, position)
            return
        } else {
            CenterSmoothScroller(recyclerView.context)
        }
        // startSmoothScroll rejects a scroller whose target position was never set, so this must
        // come first.
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
