/*
 * A lifecycle-bound view that shows the live-ended state, refreshes and hides live loading.
 */
package search3

import core.coroutine.Lifecycle

interface LiveEndView : Lifecycle {
    fun showLiveEnd()
    fun refresh()
    fun hideLiveLoading()
}
