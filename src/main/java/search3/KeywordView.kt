/*
 * A lifecycle-bound view that can clear its search and refresh.
 */
package search3

import core.coroutine.Lifecycle

interface KeywordView : Lifecycle {
    fun clearSearch()
    fun refresh()
}
