/*
 * Vertical layout manager with reverseLayout set, so position 0 sits at the bottom, whose layout
 * pass swallows IndexOutOfBoundsException instead of letting it propagate.
 */
package co.elvovik.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class SafeLinearLayoutManager(context: Context) : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true) {

  override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
    try {
      super.onLayoutChildren(recycler, state)
    } catch (e: IndexOutOfBoundsException) {
      // layout errors from inconsistent item positions are ignored
    }
  }
}
