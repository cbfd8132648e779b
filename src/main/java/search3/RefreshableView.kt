package search3

import core.coroutine.Lifecycle

/**
 * A lifecycle-bound view with a page number, a loading display and refresh.
 */
interface RefreshableView : Lifecycle {
    fun setPage(page: Int)
    fun showLoading()
    fun hideLoading()
    fun refresh()
}
