package co.elvovik.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration(private val isRTLDirection: Boolean, private val orientaion: Int, private val space: Int) :
  RecyclerView.ItemDecoration() {

  /** Space before every item but the first of a horizontal, left-to-right list. */
  constructor(space: Int) : this(false, LinearLayoutManager.HORIZONTAL, space)

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    super.getItemOffsets(outRect, view, parent, state)

    // The item for which getChildAdapterPosition returns 0 gets no offset. Every other item gets space on its leading
    // side: right in RTL horizontal, left otherwise, top when vertical.
    when (parent.getChildAdapterPosition(view)) {
      0 -> {
      }
      else -> {
        if (orientaion == LinearLayoutManager.HORIZONTAL) {
          if (isRTLDirection) {
            outRect.right = space
          } else {
            outRect.left = space
          }
        } else {
          outRect.top = space
        }
      }
    }
  }
}
