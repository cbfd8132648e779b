/*
 * Calls a load-more callback from scroll events when few items remain past the last fully visible
 * row.
 */
package adapters

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class EndlessScrollListener(private val visibleThreshold: Int = 5,
                                 private val loadMoreCallback: () -> Unit) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
        layoutManager?.let {
            val lastVisibleItem = it.findLastCompletelyVisibleItemPosition()
            recyclerView.adapter?.let { adapter ->
                val totalItemCount = adapter.itemCount
                // With 20 items, last position 16 and threshold 5, 20 - 16 = 4 < 5 fires; it
                // repeats on each scroll while true.
                if (totalItemCount - lastVisibleItem < visibleThreshold)
                    loadMoreCallback()
            }
        }
    }
}
