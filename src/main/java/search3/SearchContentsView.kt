package search3

import core.coroutine.Lifecycle

/**
 * A lifecycle-bound view that shows an empty state and removes either all keywords or a single
 * one.
 */
interface SearchContentsView : Lifecycle {
    fun showEmptyState()
    fun removeAll()
    fun removeKeyword(kw: String)
}
