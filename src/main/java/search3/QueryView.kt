package search3

import core.coroutine.Lifecycle

/**
 * A lifecycle-bound view that displays a query string.
 */
interface QueryView : Lifecycle {
    fun showQuery(query: String)
}
