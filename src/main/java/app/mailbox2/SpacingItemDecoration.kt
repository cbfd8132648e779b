/*
 * Gives each list item a dp12 top gap and a dp8 gap on its trailing side: left when isRtl is true,
 * right otherwise.
 */
package app.mailbox2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    private val dp8: Int,
    private val dp12: Int,
    private val isRtl: Boolean
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The base call zeroes outRect, so the sides set nowhere below stay 0.
        super.getItemOffsets(outRect, view, parent, state)
        outRect.top = dp12
        if (isRtl) {
            outRect.left = dp8
        } else {
            outRect.right = dp8
        }
    }
}
