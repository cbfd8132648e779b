package search3

import core.coroutine.Lifecycle

/**
 * A lifecycle-bound view that can show or hide loading and refresh.
 */
interface LoadingView : Lifecycle {
    fun showLoading()
    fun hideLoading()
    fun refresh()
}
