package search3

import core.coroutine.Lifecycle

/**
 * Like LoadingView, but with differently named show/hide loading methods.
 */
interface ReloadableView : Lifecycle {
    fun showLoadingState()
    fun hideLoadingState()
    fun refresh()

    /** Loads the next page; the presenters run that in showLoadingState. */
    fun searchMore() = showLoadingState()
}
