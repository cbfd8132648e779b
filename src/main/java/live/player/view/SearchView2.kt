/*
 * Lifecycle-bound view that starts a search from a start time, search text and optional since.
 */
package live.player.view

import core.coroutine.Lifecycle

interface SearchView2 : Lifecycle {
    fun startSearch(startTime: Int, searchText: String, since: String? = null)
}
