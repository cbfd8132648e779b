/*
 * A Lifecycle-bound interface with four argument-free commands: loading, pause, refresh and empty
 * state.
 */
package app.live.view2

import core.coroutine.Lifecycle

interface LiveStreamView : Lifecycle {
    fun showLoading()
    fun pause()
    fun refresh()
    fun showEmptyState()
}
